package agentgui.envModel.graph.networkModel;

/**
 * Stand-in for the agent workbench host: an edge of the network graph.
 */
public class GraphEdge extends GraphElement {

	private static final long serialVersionUID = -6331591339012717914L;

	/**
	 * Instantiates a new graph edge.
	 * @param id the id of the edge
	 */
	public GraphEdge(String id) {
		super(id);
	}
}

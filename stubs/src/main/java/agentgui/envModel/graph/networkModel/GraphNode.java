package agentgui.envModel.graph.networkModel;

/**
 * Stand-in for the agent workbench host: a node of the network graph.
 */
public class GraphNode extends GraphElement {

	private static final long serialVersionUID = 8447931316553429574L;

	/**
	 * Instantiates a new graph node.
	 * @param id the id of the node
	 */
	public GraphNode(String id) {
		super(id);
	}
}

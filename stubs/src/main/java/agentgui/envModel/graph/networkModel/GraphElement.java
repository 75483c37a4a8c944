package agentgui.envModel.graph.networkModel;

import java.io.Serializable;

/**
 * Stand-in for the agent workbench host: an element of the network graph, known by its id.
 */
public abstract class GraphElement implements Serializable {

	private static final long serialVersionUID = 2235447164787224461L;

	private String id;

	/**
	 * Instantiates a new graph element.
	 * @param id the id of the element
	 */
	public GraphElement(String id) {
		this.id = id;
	}
	/** @return the id of the element */
	public String getId() {
		return id;
	}
}

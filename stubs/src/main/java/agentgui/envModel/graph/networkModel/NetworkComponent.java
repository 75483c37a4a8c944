package agentgui.envModel.graph.networkModel;

import java.io.Serializable;
import java.util.HashSet;

/**
 * Stand-in for the agent workbench host: a component of the network model with its id, type,
 * agent class, the ids of its graph elements and its data model.
 */
public class NetworkComponent implements Serializable {

	private static final long serialVersionUID = -4012373786766549627L;

	private String id;
	private String type;
	private String agentClassName;
	private HashSet<String> graphElementIDs;
	private Object dataModel;

	/**
	 * Instantiates a new network component.
	 * @param id the id, which is also the local name of its agent
	 * @param type the component type
	 * @param agentClassName the class of its agent, may be null
	 * @param graphElementIDs the ids of its graph elements
	 * @param dataModel the data model, may be null
	 */
	public NetworkComponent(String id, String type, String agentClassName, HashSet<String> graphElementIDs, Object dataModel) {
		this.id = id;
		this.type = type;
		this.agentClassName = agentClassName;
		this.graphElementIDs = graphElementIDs;
		this.dataModel = dataModel;
	}
	/** @return the id */
	public String getId() {
		return id;
	}
	/** @return the component type */
	public String getType() {
		return type;
	}
	/** @return the class name of the agent */
	public String getAgentClassName() {
		return agentClassName;
	}
	/** @return the ids of the graph elements */
	public HashSet<String> getGraphElementIDs() {
		return graphElementIDs;
	}
	/** @return the data model */
	public Object getDataModel() {
		return dataModel;
	}
}

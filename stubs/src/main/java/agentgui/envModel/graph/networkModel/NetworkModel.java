package agentgui.envModel.graph.networkModel;

import edu.uci.ics.jung.graph.DirectedSparseGraph;
import edu.uci.ics.jung.graph.Graph;

import java.io.Serializable;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Stand-in for the agent workbench host: the network model, a directed graph of
 * {@link GraphNode}s and {@link GraphEdge}s with the {@link NetworkComponent}s that own them.
 */
public class NetworkModel implements Serializable {

	private static final long serialVersionUID = -5712817213421874187L;

	private Graph<GraphNode, GraphEdge> graph = new DirectedSparseGraph<GraphNode, GraphEdge>();
	private TreeMap<String, NetworkComponent> networkComponents = new TreeMap<String, NetworkComponent>();
	private GeneralGraphSettings4MAS generalGraphSettings4MAS = new GeneralGraphSettings4MAS();

	/** @return the graph */
	public Graph<GraphNode, GraphEdge> getGraph() {
		return graph;
	}
	/** @return the general settings */
	public GeneralGraphSettings4MAS getGeneralGraphSettings4MAS() {
		return generalGraphSettings4MAS;
	}
	/** @param networkComponent the component to add */
	public void addNetworkComponent(NetworkComponent networkComponent) {
		this.networkComponents.put(networkComponent.getId(), networkComponent);
	}
	/**
	 * Returns the component with the given id.
	 * @param id the id
	 * @return the component or null
	 */
	public NetworkComponent getNetworkComponent(String id) {
		return this.networkComponents.get(id);
	}
	/**
	 * Returns the component that owns the given graph element.
	 * @param graphElement the graph element
	 * @return the component or null
	 */
	public NetworkComponent getNetworkComponent(GraphElement graphElement) {
		for (NetworkComponent networkComponent : this.networkComponents.values()) {
			if (networkComponent.getGraphElementIDs().contains(graphElement.getId())) {
				return networkComponent;
			}
		}
		return null;
	}
	/** @return the components, sorted by id */
	public Vector<NetworkComponent> getNetworkComponentVectorSorted() {
		return new Vector<NetworkComponent>(this.networkComponents.values());
	}
	/**
	 * Returns the node or edge with the given id.
	 * @param id the id
	 * @return the graph element or null
	 */
	public GraphElement getGraphElement(String id) {
		Vector<GraphElement> graphElements = new Vector<GraphElement>(this.graph.getVertices());
		graphElements.addAll(this.graph.getEdges());
		for (GraphElement graphElement : graphElements) {
			if (graphElement.getId().equals(id)) {
				return graphElement;
			}
		}
		return null;
	}
}

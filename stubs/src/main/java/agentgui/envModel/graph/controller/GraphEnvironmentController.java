package agentgui.envModel.graph.controller;

import agentgui.envModel.graph.networkModel.NetworkModel;
import agentgui.envModel.graph.visualisation.DisplayAgent;

/**
 * Stand-in for the agent workbench host: the controller of a graph environment, holding the
 * network model and, at runtime, the display agent.
 */
public class GraphEnvironmentController {

	private NetworkModel networkModel;
	private DisplayAgent displayAgent;

	/**
	 * Instantiates a new controller.
	 * @param networkModel the network model
	 * @param displayAgent the display agent, null outside the runtime visualisation
	 */
	public GraphEnvironmentController(NetworkModel networkModel, DisplayAgent displayAgent) {
		this.networkModel = networkModel;
		this.displayAgent = displayAgent;
	}
	/** @return the network model */
	public NetworkModel getNetworkModel() {
		return networkModel;
	}
	/** @return the display agent or null */
	public DisplayAgent getDisplayAgent() {
		return displayAgent;
	}
}

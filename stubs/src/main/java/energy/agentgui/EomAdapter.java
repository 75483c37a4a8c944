package energy.agentgui;

import agentgui.envModel.graph.controller.GraphEnvironmentController;
import agentgui.envModel.graph.networkModel.NetworkComponent;
import agentgui.envModel.graph.visualisation.DisplayAgent;

import jade.lang.acl.ACLMessage;

import java.util.Vector;

import javax.swing.JComponent;

/**
 * Stand-in for the energy option model library: the adapter of a network component in the
 * workbench's graph environment, which gives the component's popup menu elements.
 */
public abstract class EomAdapter {

	protected GraphEnvironmentController graphController;
	protected NetworkComponent networkComponent;

	/**
	 * Instantiates a new adapter.
	 * @param graphController the graph environment controller
	 */
	public EomAdapter(GraphEnvironmentController graphController) {
		this.graphController = graphController;
	}
	/** @param networkComponent the network component of the adapter */
	public void setNetworkComponent(NetworkComponent networkComponent) {
		this.networkComponent = networkComponent;
	}
	/** @return true, if the environment is shown at runtime, with a display agent */
	public boolean isRuntimeVisualization() {
		return this.getDisplayAgent()!=null;
	}
	/** @return the display agent or null */
	public DisplayAgent getDisplayAgent() {
		return this.graphController.getDisplayAgent();
	}
	/**
	 * Sends a message through the display agent.
	 * @param message the message
	 */
	public void send(ACLMessage message) {
		this.getDisplayAgent().send(message);
	}
	/** @return the elements of the component's popup menu */
	public abstract Vector<JComponent> getJPopupMenuElements();
}

package agentgui.envModel.graph.visualisation;

import jade.lang.acl.ACLMessage;

/**
 * Stand-in for the agent workbench host: a listener for the messages the display agent receives.
 */
public interface ACLMessageForwardingListener {

	/**
	 * Receives a message of the display agent.
	 * @param message the message
	 */
	public void forwardACLMessage(ACLMessage message);
}

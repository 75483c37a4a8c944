package agentgui.envModel.graph.visualisation;

import jade.core.Agent;
import jade.core.behaviours.CyclicBehaviour;
import jade.lang.acl.ACLMessage;

import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Stand-in for the agent workbench host: the agent of the runtime visualisation. It sends the
 * messages of the adapters and hands every message it receives to its listeners, on the Swing
 * event thread.
 */
public class DisplayAgent extends Agent {

	private static final long serialVersionUID = 1652307474306232627L;

	private Vector<ACLMessageForwardingListener> listeners = new Vector<ACLMessageForwardingListener>();

	/** @param listener the listener to add */
	public void addACLMessageForwardingListener(ACLMessageForwardingListener listener) {
		this.listeners.add(listener);
	}

	/* (non-Javadoc)
	 * @see jade.core.Agent#setup()
	 */
	@Override
	protected void setup() {
		this.addBehaviour(new CyclicBehaviour(this) {
			private static final long serialVersionUID = -4461264416227768049L;
			@Override
			public void action() {
				ACLMessage message = myAgent.receive();
				if (message==null) {
					this.block();
					return;
				}
				for (ACLMessageForwardingListener listener : new Vector<ACLMessageForwardingListener>(listeners)) {
					SwingUtilities.invokeLater(() -> listener.forwardACLMessage(message));
				}
			}
		});
	}
}

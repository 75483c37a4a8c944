/*
 * Provides the runtime pop-up menu for a charging station node and keeps it in step with the
 * station agent over ACL messages. Opening the menu sends a state request to the agent whose local
 * name is the network component id. Picking an entry changes a locally held
 * ChargingStationOperatingState and sends the whole object to the agent. The agent's reply reaches
 * forwardACLMessage through the DisplayAgent and replaces the local state, which also re-ticks the
 * check boxes. The menu items are built lazily and shared by the pop-up builder, the state setter
 * and the action handler.
 */
package valnelix.agent.chargingStation;

import agentgui.envModel.graph.controller.GraphEnvironmentController;
import agentgui.envModel.graph.networkModel.ComponentTypeSettings;
import agentgui.envModel.graph.networkModel.NetworkComponent;
import agentgui.envModel.graph.visualisation.ACLMessageForwardingListener;
import agentgui.envModel.graph.visualisation.DisplayAgent;

import energy.agentgui.EomAdapter;

import jade.core.AID;
import jade.lang.acl.ACLMessage;
import jade.lang.acl.UnreadableException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * This EomAdapter in particular connects to the 
 * {@link ChargingStationAgent} at runtime.
 * 
 */
public class ChargingStationEomAdapter extends EomAdapter implements ACLMessageForwardingListener, ActionListener {

	/**
	 * These conversation ids must match the ones ChargingStationAgent.handleIncomingMessage
	 * compares against. A toggle message carries a serialized state, and a state request gets an
	 * INFORM reply under the same id.
	 */
	public static final String CONVERSATION_ID_TOGGLE_OPERATION = "toggleOperation";
	public static final String CONVERSATION_ID_REQUEST_OPERATION_STATE = "requestOperationState";
	
	/**
	 * Local copy of the agent's operating state. It is created with default values on first access
	 * and replaced whenever a state reply arrives.
	 */
	private ChargingStationOperatingState chargingStationOperatingState;
	
	private JCheckBoxMenuItem menuItemAutomatic;
	private JMenu menuManually;
	private JCheckBoxMenuItem menuItemBateryStateCharge;
	private JCheckBoxMenuItem menuItemBateryStateIdle;
	
	/**
	 * Cached receiver for all messages from this adapter; see getMyAgentAID for how it is derived.
	 */
	private AID myAgentAID;
	
	/**
	 * Instantiates a new charging Station EomAdapter.
	 * @param graphEnvironmentController the graph environment controller
	 */
	public ChargingStationEomAdapter(GraphEnvironmentController graphEnvironmentController) {
		super(graphEnvironmentController);
		// The adapter listens for forwarded messages only in runtime visualization. Outside it,
		// forwardACLMessage is never called and the menu state is never refreshed from the agent.
		if (this.isRuntimeVisualization()==true) {
			DisplayAgent da = this.getDisplayAgent();
			if (da!=null) {
				da.addACLMessageForwardingListener(this);
			} else {
				System.err.println("DisplayAgent is null!");
			}
		}
	}
	
	/**
	 * Returns the current operation state the agent.
	 * @return chargingStation operating state
	 */
	private ChargingStationOperatingState getChargingStationOperatingState() {
		if (chargingStationOperatingState==null) {
			// Going through the setter rather than assigning the field directly makes the check
			// boxes match the new default state.
			this.setChargingStationOperatingState(new ChargingStationOperatingState());
		}
		return chargingStationOperatingState;
	}
	/**
	 * Sets the current operation state and adjusts the Jmenu representation.
	 *
	 * @param bos chargingStationOperatingState
	 */
	private void setChargingStationOperatingState(ChargingStationOperatingState bos) {
		chargingStationOperatingState = bos;
		this.getJMenuItemAutomatic().setSelected(chargingStationOperatingState.getOperatingMode()==ChargingStationAgent.OPERATING_MODE_AUTOMATIC);
		// Exactly one of Charge (state 1) or Idle (state 0) is ticked; any other state value
		// leaves both unticked.
		this.getMenuItemBateryStateCharge().setSelected(chargingStationOperatingState.getChargingStationState()==ChargingStationAgent.CHARGINGSTATION_STATE_CHARGE);
		this.getMenuItemBateryStateIdle().setSelected(chargingStationOperatingState.getChargingStationState()==ChargingStationAgent.CHARGINGSTATION_STATE_IDLE);
	}

	/* (non-Javadoc)
	 * @see energy.agentgui.EomAdapter#getJPopupMenuElements()
	 */
	@Override
	public Vector<JComponent> getJPopupMenuElements() {
		
		// Outside runtime visualization no pop-up entries are offered. Each opening sends a fresh
		// state request, but the reply arrives asynchronously, so the menu may first show the
		// previous state until forwardACLMessage updates it.
		if (this.isRuntimeVisualization()==true) {
			// --- In runtime GUI ---------------
			// --- Sends a request for the current operating state ------
			this.sendRequestOperaitonStateMessage();
			// ----------------------------------------------------------
			Vector<JComponent> popupMenuElements = new Vector<>();
			popupMenuElements.add(getJMenuItemAutomatic());
			popupMenuElements.add(getJMenuManually());
			return popupMenuElements;
		}
		return null;
	}
	
	/**
	 * Returns the menu item automatic.
	 *
	 * @return the j menu item automatic
	 */
	private JMenuItem getJMenuItemAutomatic() {
		if (menuItemAutomatic==null) {
			menuItemAutomatic = new JCheckBoxMenuItem("Automatic Operation");
			menuItemAutomatic.setIcon(new ImageIcon(ChargingStationEomAdapter.class.getResource("/valnelix/agent/chargingStation/img/Automatic.png")));
			menuItemAutomatic.addActionListener(this);
		}
		return menuItemAutomatic;
	}
	
	/**
	 * Gets the j menu manually.
	 *
	 * @return the j menu manually
	 */
	private JMenu getJMenuManually() {
		if (menuManually==null) {
			menuManually = new JMenu("Manual Operation");
			menuManually.setIcon(new ImageIcon(ChargingStationEomAdapter.class.getResource("/valnelix/agent/chargingStation/img/Manual.png")));
			menuManually.add(getMenuItemBateryStateCharge());
			menuManually.add(getMenuItemBateryStateIdle());
		}
		return menuManually;
	}

	/**
	 * Gets the menu item Charge
	 *
	 * @return the menu item Charge
	 */
	private JCheckBoxMenuItem getMenuItemBateryStateCharge() {
		if (menuItemBateryStateCharge==null) {
			menuItemBateryStateCharge = new JCheckBoxMenuItem("Charge");
			menuItemBateryStateCharge.setIcon(new ImageIcon(ChargingStationEomAdapter.class.getResource("/valnelix/agent/chargingStation/img/StatGreen.png")));
			menuItemBateryStateCharge.addActionListener(this);
		}
		return menuItemBateryStateCharge;
	}
	/**
	 * Gets the menu item Idle
	 *
	 * @return the menu item Idle
	 */
	private JCheckBoxMenuItem getMenuItemBateryStateIdle() {
		if (menuItemBateryStateIdle==null) {
			menuItemBateryStateIdle = new JCheckBoxMenuItem("Idle");
			menuItemBateryStateIdle.setIcon(new ImageIcon(ChargingStationEomAdapter.class.getResource("/valnelix/agent/chargingStation/img/StatGrey.png")));
			menuItemBateryStateIdle.addActionListener(this);
		}
		return menuItemBateryStateIdle;
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(final ActionEvent ae) {
		
		// --- Switching the operation mode -------------------------------------------
		ChargingStationOperatingState cos = this.getChargingStationOperatingState();
		// The automatic item toggles the mode: 1 (automatic) becomes 0 (manual), and any other
		// value becomes 1.
		if (ae.getSource()==this.getJMenuItemAutomatic()) {
			cos.setOperatingMode(cos.getOperatingMode()==ChargingStationAgent.OPERATING_MODE_AUTOMATIC ? ChargingStationAgent.OPERATING_MODE_MANUAL : ChargingStationAgent.OPERATING_MODE_AUTOMATIC);
		} else {
			// Choosing Charge or Idle always forces manual mode; any source other than the Charge
			// item sets the idle state.
			cos.setOperatingMode(ChargingStationAgent.OPERATING_MODE_MANUAL);
			cos.setChargingStationState(ae.getSource()==this.getMenuItemBateryStateCharge() ? ChargingStationAgent.CHARGINGSTATION_STATE_CHARGE : ChargingStationAgent.CHARGINGSTATION_STATE_IDLE);
		}
		// The whole state object is sent, so the agent overwrites its complete operating state
		// with this copy.
		this.sendSwitchingMessage();
	}
	/**
	 * Sends the message to the agent which adjusts the operation state.
	 */
	private void sendSwitchingMessage() {
		
		// The content is Java-serialized with setContentObject, matching getContentObject on the
		// agent side.
		ACLMessage message = new ACLMessage(ACLMessage.REQUEST);
		message.setConversationId(CONVERSATION_ID_TOGGLE_OPERATION);
		message.addReceiver(this.getMyAgentAID());
		try {
			message.setContentObject(this.getChargingStationOperatingState());
		} catch (IOException e1) {
			System.err.println("Error setting content object for switch on/off message");
			e1.printStackTrace();
		}
		this.send(message);
	}
	/**
	 * Sends the message to the agent which requests the current operation state.
	 */
	private void sendRequestOperaitonStateMessage() {
		
		// No content is needed; the agent replies with its current ChargingStationOperatingState
		// as the content object.
		ACLMessage message = new ACLMessage(ACLMessage.REQUEST);
		message.setConversationId(CONVERSATION_ID_REQUEST_OPERATION_STATE);
		message.addReceiver(this.getMyAgentAID());
		this.send(message);
	}

	/**
	 * Returns the agent AID, which is at this point identical to the local name of the agent.
	 *
	 * @return the myAgentAID
	 */
	private AID getMyAgentAID() {
		if (myAgentAID==null) {
			// The AID is built as a local name (isGUID false) from the network component id, so it
			// only reaches the agent if the agent's local name equals that id.
			String agentLocalName = this.networkComponent.getId();
			myAgentAID = new AID(agentLocalName, false);
		}
		return myAgentAID;
	}

	/* (non-Javadoc)
	 * @see agentgui.envModel.graph.visualisation.ACLMessageForwardingListener#forwardACLMessage(jade.lang.acl.ACLMessage)
	 */
	@Override
	public void forwardACLMessage(ACLMessage notification) {
		// For a declared ACLMessage parameter, this test only rejects null.
		if (notification instanceof ACLMessage) {
			
			ACLMessage msg = (ACLMessage) notification;
			// The sender's local name is used as the network component id to find the component
			// type and its configured adapter class.
			String netCompID = msg.getSender().getLocalName();
			NetworkComponent netComp = this.graphController.getNetworkModel().getNetworkComponent(netCompID);
			ComponentTypeSettings cts = (ComponentTypeSettings) this.graphController.getNetworkModel().getGeneralGraphSettings4MAS().getCurrentCTS().get(netComp.getType());
			// Several adapters can be registered as listeners, so each one handles a message only
			// if its adapter class and component id match the sender.
			if (cts.getAdapterClass().equals(this.getClass().getName())==true && netCompID.equals(this.getMyAgentAID().getLocalName())==true) {
				if (msg.getConversationId()!=null) {
					
					// Only replies to state requests are used here; toggle requests are not
					// answered by the agent.
					if (msg.getConversationId().equals(CONVERSATION_ID_REQUEST_OPERATION_STATE)==true) {
						try {
							ChargingStationOperatingState bos = (ChargingStationOperatingState) msg.getContentObject();
							// Replacing the state through the setter updates all three check
							// boxes.
							this.setChargingStationOperatingState(bos);
						} catch (UnreadableException e) {
							System.err.println("ChargingStationEomAdapter, component " + this.getMyAgentAID().getLocalName() + ": Error extracting message content!");
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
	
}

package valnelix.agent.chargingStation;

import agentgui.envModel.graph.networkModel.GraphEdge;
import agentgui.envModel.graph.networkModel.GraphNode;
import agentgui.envModel.graph.networkModel.NetworkComponent;
import agentgui.envModel.graph.networkModel.NetworkModel;

import edu.uci.ics.jung.graph.Graph;

import valnelix.agent.AbstractEnergyAgent;
import valnelix.agent.AbstractIOReal;
import valnelix.agent.AbstractIOSimulated;
import valnelix.agent.AbstractInternalDataModel;
import valnelix.agent.behaviour.PhoneBookQueryBehaviour;
import valnelix.deployment.dataModel.AgentOperatingMode;
import valnelix.globalDataModel.ontology.ValneLixOntology;

import jade.content.lang.sl.SLCodec;
import jade.core.AID;
import jade.domain.FIPANames;
import jade.lang.acl.ACLMessage;
import jade.lang.acl.MessageTemplate;
import jade.lang.acl.UnreadableException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Observable;

/**
 * This agent class represents a charging Station. 
 * The most important steps are again highlighted in this class.
 */
public class ChargingStationAgent extends AbstractEnergyAgent {
	

	//------------------------------------------------------------------------------------------
	// 0= manuelle Steuerung
	//1= automatische
	public static final int OPERATING_MODE_MANUAL = 0;
	public static final int OPERATING_MODE_AUTOMATIC = 1;
	
	// States of the battery 
	//0= idle
	//1= charge
	
	public static final int CHARGINGSTATION_STATE_IDLE = 0;
	public static final int CHARGINGSTATION_STATE_CHARGE = 1;
	
	public static final String VARIABLE_ID_CHARGINGSTATION_STATE = "ChargingStationState";
	public static final String VARIABLE_ID_OPERATING_MODE = "OperatingMode";
	public static final String VARIABLE_ID_POWER_ABS = "Power-Abs";
	public static final String VARIABLE_ID_SOC = "SOC";
	
	public static final String STATE_ID_CHARGE = "Charge";
	public static final String STATE_ID_IDLE = "Idle";
	
	private static final long serialVersionUID = -2493803948645554649L;
	
	/**
	 * Container that controls the internal data model 
	 */
	private InternalDataModel internalDataModel;
	
	/**
	 * Instantiates a new charging station agent
	 */
	public ChargingStationAgent() {
		super();
	}
	
	
	
	/* (non-Javadoc)
	 * @see valnelix.agent.AbstractEnergyAgent#setupEnergyAgent()
	 */
	@Override
	protected void setupEnergyAgent() {
		
		// --------------------------------------------------------------------------------
		// --- Ontologie hinzufügen ---
		// --- This steps enable the content manager of the agent to handle  ---
		// --- this kind of content language and this kind of ontology      ---
		getContentManager().registerLanguage(new SLCodec());
		getContentManager().registerOntology(ValneLixOntology.getInstance());
		
		addBehaviour(this.getDefaultMessageReceiveBehaviour());
		
		MessageTemplate mT4Subscriptions = MessageTemplate.MatchProtocol(FIPANames.InteractionProtocol.FIPA_SUBSCRIBE);
		this.getDefaultMessageReceiveBehaviour().addMessageTemplateToIgnoreList(mT4Subscriptions);
		
		internalDataModel.sensorName = this.getSensorId();

		AID sensorAID = this.getSensorAID(internalDataModel.sensorName);
		if (sensorAID!=null) {
			System.out.println(this.getLocalName() + ": Sensor AID locally available, starting subscription" );
			this.createSubscription2Sensor();
		} else {
			System.out.println(this.getLocalName() + ": Sensor AID not locally available, requesting from the CEA" );
			this.startPhoneBookQueryBehaviour(internalDataModel.sensorName);
		}
				
	}
	
	
	private AID getSensorAID(String componentName) {
		
		AID sensorAID = null;
		
		AgentOperatingMode operatingMode = this.getAgentOperatingMode();
		if (operatingMode == AgentOperatingMode.Simulation) {
			// --- In simulation, just give up an AID to this name ! --------
			sensorAID = new AID(componentName, false);
		} else {
			// --- Start real PhoneBook-QueryBehaviour ----------------------
			sensorAID = this.getInternalDataModel().getAidFromPhoneBook(componentName);
		}
		
		return sensorAID;
	}
	/**
	 * Starts a phone book query at the central agent for the specified local name.
	 * @param localName the local name to look for
	 */
	private void startPhoneBookQueryBehaviour(String localName) {
		addBehaviour(new PhoneBookQueryBehaviour(this.getInternalDataModel().getCentralAgentAID(), localName, true));
	}
	/**
	 * Creates the subscription to the sensor.
	 */
	private void createSubscription2Sensor() {
		// --- Send a subscription Message to the sensor ----------
		MeasurementSubscriptionInitiator initiator;
		initiator = new MeasurementSubscriptionInitiator(this, this.getInternalDataModel().sensorName);
		internalDataModel.setMeasurementSubscriptionInitiator(initiator);
		addBehaviour(initiator);
	}
	/**
	 * Gets the sensor id.
	 * @return the sensor id
	 */
	private String getSensorId(){
		String sensorName = null;
		NetworkModel networkModel = getInternalDataModel().getNetworkModel();
		Graph<GraphNode, GraphEdge> graph = internalDataModel.getNetworkModel().getGraph();
		
		ArrayList<String> GraphElementIDs = new ArrayList<String>(internalDataModel.getNetworkComponent().getGraphElementIDs());
		String graphElementID = GraphElementIDs.get(0);
		GraphNode graphNode = (GraphNode) networkModel.getGraphElement(graphElementID);
		ArrayList<GraphEdge> possibleEdges = new ArrayList<GraphEdge>(graph.getInEdges(graphNode));
		for (int i = 0; i < possibleEdges.size(); i++) {
			NetworkComponent networkComponent = internalDataModel.getNetworkModel().getNetworkComponent(possibleEdges.get(i));
			if(networkComponent.getType().equals("Sensor")){
				sensorName = networkComponent.getId();
			}
		}
		return sensorName;
	}
	// ----------------------------------------------------------------------------
	// --- Einbinden des 'InternalDataModel' ------------------------------
	// ----------------------------------------------------------------------------
	/* (non-Javadoc)
	 * @see valnelix.agent.AbstractEnergyAgent#getInternalDataModel()
	 */
	@Override
	public InternalDataModel getInternalDataModel() {
		if (internalDataModel==null) {
			internalDataModel = new InternalDataModel(this);
			internalDataModel.getOptionModelController();
			internalDataModel.addObserver(this);
		}
		return internalDataModel;
	}

	/* (non-Javadoc)
	 * @see valnelix.agent.AbstractEnergyAgent#getIOSimulated()
	 */
	@Override
	public AbstractIOSimulated getIOSimulated() {
		return new IOSimulated(this);
	}

	/* (non-Javadoc)
	 * @see valnelix.agent.AbstractEnergyAgent#getIOReal()
	 */
	@Override
	public AbstractIOReal getIOReal() {
		return new IOReal(this);
	}


	/**
	 * This method might be used in order to forward user settings to the 
	 * {@link AbstractIOReal} of the current agent, if the agent is operated 
	 * by a test bed in a real environment.
	 *
	 * @param bos the current ChargingStationOperatingState
	 */
	private void handleUserSetpointsForIOReal(ChargingStationOperatingState bos) {
				
		AgentOperatingMode aom = this.getAgentOperatingMode();
		switch (aom) {
        case TestBedReal:
			((IOReal) this.getEnergyAgentIO()).setChargingState(bos.getChargingStationState());
			break;
		default:
			break;
        }
	}
	
	/* (non-Javadoc)
	 * @see valnelix.agent.AbstractEnergyAgent#handleIncomingMessage(jade.lang.acl.ACLMessage)
	 */
	@Override
	public void handleIncomingMessage(ACLMessage message) {

		if (message.getConversationId() != null) {
		
			if (message.getConversationId().equals(ChargingStationEomAdapter.CONVERSATION_ID_TOGGLE_OPERATION)) {
				try {
					ChargingStationOperatingState cos = (ChargingStationOperatingState) message.getContentObject();
					getInternalDataModel().setChargingStationOperatingOperatingState(cos);
					if ( this.getAgentOperatingMode()==AgentOperatingMode.TestBedReal) {
						handleUserSetpointsForIOReal(cos);
					}
					
				} catch (UnreadableException e) {
					System.err.println("Error getting content object of ChargingStationOperatingState message");
					e.printStackTrace();
				}
				
			} else if (message.getConversationId().equals(ChargingStationEomAdapter.CONVERSATION_ID_REQUEST_OPERATION_STATE)) {

				ACLMessage reply = message.createReply();
				reply.setPerformative(ACLMessage.INFORM);
				try {
					reply.setContentObject(this.getInternalDataModel().getChargingStationOperatingState());
				} catch (IOException ioEx) {
					ioEx.printStackTrace();
				}
				send(reply);
				
			}
		}
	}

	/* (non-Javadoc)
	 * @see valnelix.agent.AbstractEnergyAgent#onObserverUpdate(java.util.Observable, java.lang.Object)
	 */
	@Override
	public void onObserverUpdate(Observable observable, Object updateObject) {
		
		if (observable==this.getInternalDataModel()==true) {
			if (updateObject == AbstractInternalDataModel.CHANGED.PHONE_BOOK) {
				if (internalDataModel.getMeasurementSubscriptionInitiator()!=null){
					// --- A subscription is already active -------------------
					return;
				} 
				// --- Still no subscription active? => Start one now --------- 
				AID sensorAID = this.getInternalDataModel().getAidFromPhoneBook(internalDataModel.sensorName);
				if (sensorAID!=null) {
					System.out.println(this.getLocalName() + ": Got the sensor AID from the CEA, starting the subscription" );
					this.createSubscription2Sensor();
				}
			}
		}
	}
	
}

package valnelix.agent.chargingStation;

import agentgui.envModel.graph.networkModel.NetworkComponent;
import agentgui.envModel.graph.networkModel.NetworkModel;

import energy.FixedVariableList;
import energy.OptionModelController;
import energy.optionModel.FixedInteger;
import energy.optionModel.FixedVariable;
import energy.optionModel.SystemVariableDefinitionStaticModel;

import valnelix.agent.AbstractEnergyAgent;
import valnelix.agent.AbstractIOReal;
import valnelix.agent.EnergyAgentIO;
import valnelix.globalDataModel.ontology.ValneLixOntology;
import valnelix.globalDataModel.ontology.ModbusSetpoint;
import valnelix.globalDataModel.ontology.SetModbusSetpoints;

import jade.content.lang.Codec;
import jade.content.lang.sl.SLCodec;
import jade.content.onto.Ontology;
import jade.content.onto.OntologyException;
import jade.content.onto.basic.Action;
import jade.core.AID;
import jade.lang.acl.ACLMessage;

import java.util.Vector;

/**
 * Input/output for a ChargingStationAgent connected to real hardware. It reads measurements every
 * cycle and sends setpoints as Modbus messages.
 */
public class IOReal extends AbstractIOReal implements EnergyAgentIO {
	
	private static final long serialVersionUID = -8020613469563083340L;
	
	/**
	 * The same key names the charging state in the measurement list and in the setpoint lists.
	 */
	private static final String SETPOINT_ID = "ChargingState";

	private boolean debug = false;

	private ChargingStationAgent protAgent;
	/**
	 * Pause in milliseconds between two action cycles; 1000 means one cycle per second.
	 */
	private long cycleTime = 1000;
	
	private FixedVariableList varList;
	
	private ChargingStationDataModel chargingStationDataModel;
	
	private AID aidReceiver;
	
	private int chargingState = ChargingStationAgent.CHARGINGSTATION_STATE_IDLE;
	
	// ---------------- attributes for message communication --------------
	private Ontology ontology = ValneLixOntology.getInstance();
	private Codec codec = new SLCodec();
	// --------------------------------------------------------------------
	
	public IOReal(ChargingStationAgent agent) {
		super(agent);
		protAgent = agent;
	}
	
	/**
	 * Retrieve measurements from system.
	 *
	 * @return the current measurement
	 */
	private FixedVariableList getCurrentMeasurement() {

		FixedVariableList newMeasurements = new FixedVariableList();

		FixedInteger currentChargingState = new FixedInteger();
		currentChargingState.setVariableID(SETPOINT_ID);
		currentChargingState.setValue(this.chargingState);
		newMeasurements.add(currentChargingState);
				
		return newMeasurements;
	}

	/**
	 * Set the given charging state as active setpoint.
	 *
	 * @param chargingState the charging state to set
	 */
	public void setChargingState(int chargingState) {
		this.chargingState = chargingState;
		this.getAidReceiver(this.protAgent.getInternalDataModel().getNetworkModel());
		this.sendModbuSetPoint(this.getChargingStationDataModel().getRegisterIndexForSetpoint(), chargingState);
	}
	
	/**
	 * send the given modbus setpoint to targetAgent, e.g. ModbusAgent.
	 * 
	 * 
	 * */
	public void sendModbuSetPoint(int registerIndex, float setpointValue){
		// Create SetModbusSetpoint and fill it with modbusSetpoint
		// create modbusSetpoint
		ModbusSetpoint modbusSetpoint = new ModbusSetpoint();
		// One register/value pair is wrapped in a SetModbusSetpoints list, then in an Action whose
		// actor is this agent.
		modbusSetpoint.setRegisterIndex(registerIndex);
		modbusSetpoint.setSetpointValue(setpointValue);
		
		SetModbusSetpoints setModbusSetpoints = new SetModbusSetpoints();
		setModbusSetpoints.addSetpoints(modbusSetpoint);
		
		Action act = new Action();
		act.setActor(myAgent.getAID());
		act.setAction(setModbusSetpoints);
		
		ACLMessage msg = new ACLMessage(ACLMessage.INFORM);
		msg.setSender(myAgent.getAID());
		// With a null network model this returns the receiver that setChargingState found from
		// the agent's network model.
		msg.addReceiver(this.getAidReceiver(null));
		// The content manager can only encode the message if this codec and ontology are
		// registered with it under these names.
		msg.setLanguage(this.codec.getName());
		msg.setOntology(this.ontology.getName());
		
		try {
			// The message is sent only after its content is filled in. On either exception nothing
			// is sent and the error is only logged.
			myAgent.getContentManager().fillContent(msg, act);
			myAgent.send(msg);
		} catch (Codec.CodecException e) {
			System.err.println(myAgent.getLocalName()+": Error setting messsage content for modbus setpoint" );
			e.printStackTrace();
		} catch (OntologyException e) {
			System.err.println(myAgent.getLocalName()+": Error setting messsage content for modbus setpoint" );
			e.printStackTrace();
		}
		
	}
	
	
	@Override
	public void action() {
		
		// Get current measurement from microgrid
		FixedVariableList measurements = this.getCurrentMeasurement();
		// Measurements are stored first; the setpoint below is then read from that same list.
		this.setMeasurementsFromSystem(measurements);
		// get the setpoint to the system which has to be set
		FixedVariable setpoint = measurements.getVariable(SETPOINT_ID);
		// write this value to internal data model as active setpoint
		FixedVariableList setpoints = new FixedVariableList();
		// The charging state reported by the system is mirrored as the active setpoint in the
		// internal data model.
		setpoints.add(setpoint);
		((ChargingStationAgent)this.myAgent).getInternalDataModel().setSetpointsToSystem(setpoints);

		// JADE's block(ms) reschedules this behaviour after the timeout, or earlier when a message
		// arrives.
		block(this.cycleTime);
	}
	
	/**
	 * -- Methods required for EnergyAgentIO interface --
	 */

	@Override
	public FixedVariableList getMeasurementsFromSystem() {
		// Reads from the system only on first use. Later values come from
		// setMeasurementsFromSystem.
		if (varList==null)
			varList = this.getCurrentMeasurement();
		return varList;
	}

	@Override
	public void setMeasurementsFromSystem(FixedVariableList newMeasurements) {
		this.varList=newMeasurements;
		
		// Forwards the list so the agent's internal data model holds the same measurements as this
		// IO.
		protAgent.getInternalDataModel().setMeasurementsFromSystem(newMeasurements);
	}
	
	@Override
	public void setSetPointsToSystem(FixedVariableList setpointsToSystem) {

		// The setpoint under SETPOINT_ID must be a FixedInteger, otherwise this cast throws.
		FixedInteger newChargingState = (FixedInteger) setpointsToSystem.getVariable(SETPOINT_ID);
		this.setChargingState(newChargingState.getValue());
		
	}

	@Override
	public FixedVariableList getSetPointsToSystem() {
		return ((ChargingStationAgent)this.myAgent).getInternalDataModel().getSetpointsToSystem();
	}
	
	/**
	 * Return chargingStation DataModel from AgentInternalDataModel
	 * 
	 */
	private ChargingStationDataModel getChargingStationDataModel(){
		if (this.chargingStationDataModel==null) {
			AbstractEnergyAgent myEnergyAgent = (AbstractEnergyAgent) this.myAgent;
			OptionModelController omc = myEnergyAgent.getInternalDataModel().getOptionModelController();
			
			// search for the SystemVariableDefinition (of the technicalSystem) with an attached Static OptionModel, named 'StaticParameters'
			SystemVariableDefinitionStaticModel sysVarDefStaticModel = (SystemVariableDefinitionStaticModel) omc.getSystemVariableDefinition(omc.getTechnicalSystem().getSystemVariables(), "StaticParameters");
			this.chargingStationDataModel = (ChargingStationDataModel) omc.getStaticModelInstance(sysVarDefStaticModel);
		}
		return this.chargingStationDataModel;
	}
	
	/**
	 * One particular ModbusAgent is linked to each chargingStation-Agent,
	 * which is in set as Receiver of modbus setpoints.
	 * 
	 */
	public AID getAidReceiver(NetworkModel networkModel) {
		// The first call with a non-null model resolves the receiver and caches it; later calls
		// return the cache whatever they pass. In sorted order, the first "ModbusAgent" component
		// that has an agent class name wins. Its id is used as the local name, because the second
		// AID argument is false.
		if (this.aidReceiver==null && networkModel!=null) {
			Vector <NetworkComponent> netComps = networkModel.getNetworkComponentVectorSorted();
			for (NetworkComponent networkComponent : netComps) {
				if (networkComponent.getType().equals("ModbusAgent") && networkComponent.getAgentClassName()!=null) {
					aidReceiver = new AID(networkComponent.getId(), false);
					break;
				}
			} 
		}
		return aidReceiver;
	}
	
	public void toggleCharging(boolean isCharging){
		this.setChargingState(isCharging ? ChargingStationAgent.CHARGINGSTATION_STATE_CHARGE : ChargingStationAgent.CHARGINGSTATION_STATE_IDLE);
	}
	
}

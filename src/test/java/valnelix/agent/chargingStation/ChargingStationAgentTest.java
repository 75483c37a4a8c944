package valnelix.agent.chargingStation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static valnelix.agent.chargingStation.PlatformSupport.get;
import static valnelix.agent.chargingStation.PlatformSupport.waitFor;

import agentgui.envModel.graph.visualisation.DisplayAgent;

import energy.FixedVariableList;
import energy.optionModel.FixedDouble;

import valnelix.deployment.dataModel.AgentOperatingMode;
import valnelix.globalDataModel.ontology.ElectricalMeasurement;
import valnelix.globalDataModel.ontology.ValneLixOntology;

import jade.core.AID;
import jade.core.Agent;
import jade.lang.acl.ACLMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class ChargingStationAgentTest {

	@Test
	public void simulationSubscribesToTheSensorOfItsNodeAndStoresTheMeasurement() throws Exception {
		HashMap<String, Agent> agents = PlatformSupport.startAgents(AgentOperatingMode.Simulation, "231");
		InternalDataModel idm = get(agents, ChargingStationAgent.class).getInternalDataModel();

		// - Read before the first simulation step replaces the measurements with its IO list
		waitFor("the measurement", () -> idm.getMeasurementsFromSystem()!=null);
		FixedVariableList fvl = idm.getMeasurementsFromSystem();
		assertEquals(7, fvl.size());
		assertEquals(231.0, ((FixedDouble) fvl.getVariable(InternalDataModel.VARIABLE_ID_U)).getValue(), 1e-4);
		assertEquals(0.0, ((FixedDouble) fvl.getVariable(InternalDataModel.VARIABLE_ID_P3)).getValue(), 0);
		assertEquals(231.0f, idm.getSensorMeasurement().getElectricalNodeState().getL2().getVoltageAbs(), 0);
		assertEquals(get(agents, ChargingStationAgent.class).getLocalName().replace("ChargingStation", "Sensor"), idm.getSensorName());
	}

	@Test
	public void testBedAsksThePhoneBookThenSubscribes() throws Exception {
		HashMap<String, Agent> agents = PlatformSupport.startAgents(AgentOperatingMode.TestBedReal, "232");
		InternalDataModel idm = get(agents, ChargingStationAgent.class).getInternalDataModel();

		waitFor("the measurement", () -> idm.getSensorMeasurement()!=null);
		assertEquals(get(agents, stubs.SensorAgent.class).getAID(), idm.getAidFromPhoneBook(idm.getSensorName()));
		assertNotNull(idm.getMeasurementSubscriptionInitiator());
		assertEquals(232.0f, idm.getSensorMeasurement().getElectricalNodeState().getL1().getVoltageAbs(), 0);
	}

	@Test
	public void operatingStateIsAnsweredAndToggled() throws Exception {
		HashMap<String, Agent> agents = PlatformSupport.startAgents(AgentOperatingMode.Simulation, "230");
		ChargingStationAgent station = get(agents, ChargingStationAgent.class);
		List<ACLMessage> replies = new Vector<ACLMessage>();
		get(agents, DisplayAgent.class).addACLMessageForwardingListener(replies::add);
		PlatformSupport.waitForFirstStep(station);

		PlatformSupport.sendToggle(agents, ChargingStationAgent.OPERATING_MODE_AUTOMATIC, ChargingStationAgent.CHARGINGSTATION_STATE_CHARGE);
		waitFor("the toggle", () -> station.getInternalDataModel().getChargingStationOperatingState().getOperatingMode()==ChargingStationAgent.OPERATING_MODE_AUTOMATIC);

		ACLMessage request = new ACLMessage(ACLMessage.REQUEST);
		request.setConversationId(ChargingStationEomAdapter.CONVERSATION_ID_REQUEST_OPERATION_STATE);
		request.addReceiver(new AID(station.getLocalName(), AID.ISLOCALNAME));
		get(agents, DisplayAgent.class).send(request);
		waitFor("the reply", () -> replies.isEmpty()==false);
		assertEquals(ACLMessage.INFORM, replies.get(0).getPerformative());
		assertEquals(ChargingStationAgent.OPERATING_MODE_AUTOMATIC, ((ChargingStationOperatingState) replies.get(0).getContentObject()).getOperatingMode());
	}

	@Test
	public void undecodableInformLeavesTheMeasurementUnchanged() throws Exception {
		HashMap<String, Agent> agents = PlatformSupport.startAgents(AgentOperatingMode.Simulation, "233");
		ChargingStationAgent station = get(agents, ChargingStationAgent.class);
		waitFor("the measurement", () -> station.getInternalDataModel().getSensorMeasurement()!=null);
		ElectricalMeasurement measurement = station.getInternalDataModel().getSensorMeasurement();

		ACLMessage inform = new ACLMessage(ACLMessage.INFORM);
		inform.setLanguage("fipa-sl");
		inform.setOntology(ValneLixOntology.ONTOLOGY_NAME);
		inform.setContent("((no valid content");
		new MeasurementSubscriptionInitiator(station, "Sensor").handleInform(inform);

		assertSame(measurement, station.getInternalDataModel().getSensorMeasurement());
	}
}

/*
 * Tests the charging station agent on a running JADE platform: the sensor subscription in
 * simulation and test-bed modes, the request and inform exchange about the operating state, and
 * how informs that carry no usable measurement are handled. Each test starts its own agents
 * through PlatformSupport and then polls the station's internal data model with waitFor, because
 * the agents run on their own threads and their results arrive later.
 */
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
import valnelix.globalDataModel.ontology.ReferencePVMeasurementUpdate;
import valnelix.globalDataModel.ontology.ValneLixOntology;

import jade.content.onto.basic.Action;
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
		// The sensor arguments are U1-U3 = 230, 232 and 240 V, then P1-P3 = 1, 2, 3 and Q1-Q3 = 4,
		// 5, 6.
		HashMap<String, Agent> agents = PlatformSupport.startAgents(AgentOperatingMode.Simulation, "230", "232", "240", "1", "2", "3", "4", "5", "6");
		InternalDataModel idm = get(agents, ChargingStationAgent.class).getInternalDataModel();

		// - Caught before the next simulation step replaces the measurements with its IO list
		FixedVariableList[] fvl = new FixedVariableList[1];
		// The one-element array lets the lambda keep the list it read, so the assertions check the
		// same list the condition accepted; the voltage variable is also required because the list
		// can exist before the measurement has been written into it.
		waitFor("the measurement", () -> (fvl[0] = idm.getMeasurementsFromSystem())!=null && fvl[0].getVariable(InternalDataModel.VARIABLE_ID_U)!=null);
		// Seven variables: three active powers, three reactive powers and one voltage.
		assertEquals(7, fvl[0].size());
		String[] variableIDs = { InternalDataModel.VARIABLE_ID_P1, InternalDataModel.VARIABLE_ID_P2, InternalDataModel.VARIABLE_ID_P3, InternalDataModel.VARIABLE_ID_Q1, InternalDataModel.VARIABLE_ID_Q2, InternalDataModel.VARIABLE_ID_Q3, InternalDataModel.VARIABLE_ID_U };
		// The expected U of 234 is the mean of the three phase voltages: (230 + 232 + 240) / 3 =
		// 234.
		double[] values = { 1, 2, 3, 4, 5, 6, 234 };
		for (int i = 0; i < values.length; i++) {
			assertEquals(variableIDs[i], values[i], ((FixedDouble) fvl[0].getVariable(variableIDs[i])).getValue(), 1e-4);
		}
		// L2 holds the second sensor argument, so the stored measurement must show exactly 232 V
		// there.
		assertEquals(232.0f, idm.getSensorMeasurement().getElectricalNodeState().getL2().getVoltageAbs(), 0);
		// The sensor name is derived from the station's local name by replacing "ChargingStation"
		// with "Sensor".
		assertEquals(get(agents, ChargingStationAgent.class).getLocalName().replace("ChargingStation", "Sensor"), idm.getSensorName());
	}

	@Test
	public void testBedAsksThePhoneBookThenSubscribes() throws Exception {
		HashMap<String, Agent> agents = PlatformSupport.startAgents(AgentOperatingMode.TestBedReal, "232", "232", "232");
		InternalDataModel idm = get(agents, ChargingStationAgent.class).getInternalDataModel();

		waitFor("the measurement", () -> idm.getSensorMeasurement()!=null);
		// The phone book must resolve the sensor name to the sensor agent's AID, which shows that
		// the lookup took place before the subscription.
		assertEquals(get(agents, stubs.SensorAgent.class).getAID(), idm.getAidFromPhoneBook(idm.getSensorName()));
		assertNotNull(idm.getMeasurementSubscriptionInitiator());
		assertEquals(232.0f, idm.getSensorMeasurement().getElectricalNodeState().getL1().getVoltageAbs(), 0);
	}

	@Test
	public void operatingStateIsAnsweredAndToggled() throws Exception {
		HashMap<String, Agent> agents = PlatformSupport.startAgents(AgentOperatingMode.Simulation, "230", "230", "230");
		ChargingStationAgent station = get(agents, ChargingStationAgent.class);
		// A Vector is used because the forwarding listener adds replies on an agent thread while
		// the test thread reads them.
		List<ACLMessage> replies = new Vector<ACLMessage>();
		get(agents, DisplayAgent.class).addACLMessageForwardingListener(replies::add);
		// The toggle is sent only after the station's IO has made its first step.
		PlatformSupport.waitForFirstStep(station);

		PlatformSupport.sendToggle(agents, ChargingStationAgent.OPERATING_MODE_AUTOMATIC, ChargingStationAgent.CHARGINGSTATION_STATE_CHARGE);
		waitFor("the toggle", () -> station.getInternalDataModel().getChargingStationOperatingState().getOperatingMode()==ChargingStationAgent.OPERATING_MODE_AUTOMATIC);

		ACLMessage request = new ACLMessage(ACLMessage.REQUEST);
		request.setConversationId(ChargingStationEomAdapter.CONVERSATION_ID_REQUEST_OPERATION_STATE);
		request.addReceiver(new AID(station.getLocalName(), AID.ISLOCALNAME));
		get(agents, DisplayAgent.class).send(request);
		// The first forwarded reply must be an INFORM whose serialized
		// ChargingStationOperatingState shows the automatic mode set by the toggle.
		waitFor("the reply", () -> replies.isEmpty()==false);
		assertEquals(ACLMessage.INFORM, replies.get(0).getPerformative());
		assertEquals(ChargingStationAgent.OPERATING_MODE_AUTOMATIC, ((ChargingStationOperatingState) replies.get(0).getContentObject()).getOperatingMode());
	}

	@Test
	public void referenceUpdatesAndUndecodableInformsLeaveTheMeasurementUnchanged() throws Exception {
		HashMap<String, Agent> agents = PlatformSupport.startAgents(AgentOperatingMode.Simulation, "233", "233", "233");
		ChargingStationAgent station = get(agents, ChargingStationAgent.class);
		waitFor("the measurement", () -> station.getInternalDataModel().getSensorMeasurement()!=null);
		// The reference is kept so that assertSame can prove the stored object is not replaced.
		ElectricalMeasurement measurement = station.getInternalDataModel().getSensorMeasurement();
		// This extra initiator is used only to call handleInform directly, without a real
		// subscription.
		MeasurementSubscriptionInitiator initiator = new MeasurementSubscriptionInitiator(station, "Sensor");

		ACLMessage inform = new ACLMessage(ACLMessage.INFORM);
		inform.setLanguage("fipa-sl");
		inform.setOntology(ValneLixOntology.ONTOLOGY_NAME);
		// The content is an Action wrapping a ReferencePVMeasurementUpdate, so it is valid SL
		// content of the ontology but not an ElectricalMeasurement.
		station.getContentManager().fillContent(inform, new Action(station.getAID(), new ReferencePVMeasurementUpdate()));
		initiator.handleInform(inform);
		assertSame(measurement, station.getInternalDataModel().getSensorMeasurement());

		// Content the SL codec cannot parse; handleInform must neither throw nor touch the stored
		// measurement.
		inform.setContent("((no valid content");
		initiator.handleInform(inform);
		assertSame(measurement, station.getInternalDataModel().getSensorMeasurement());
	}
}

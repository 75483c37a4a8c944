package valnelix.agent.chargingStation;

import static org.junit.Assert.assertTrue;

import agentgui.envModel.graph.visualisation.DisplayAgent;

import valnelix.deployment.dataModel.AgentOperatingMode;

import jade.core.AID;
import jade.core.Agent;
import jade.lang.acl.ACLMessage;
import jade.wrapper.ContainerController;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import stubs.ChargingStationExample;

/**
 * Starts one JADE main container per test run and, for each test, the example's agents under a
 * new name suffix.
 */
public class PlatformSupport {

	private static ContainerController container;
	private static int count;

	/**
	 * Starts the example's network and agents and waits until the station is set up.
	 * @param mode the operating mode of the station
	 * @param sensorArguments the sensor's start arguments: U1-U3, then optionally P1-P3 and Q1-Q3
	 * @return the agents by local name
	 * @throws Exception if the agents could not be started
	 */
	public static synchronized HashMap<String, Agent> startAgents(AgentOperatingMode mode, Object... sensorArguments) throws Exception {
		if (container==null) {
			container = ChargingStationExample.startPlatform();
		}
		String suffix = "T" + (++count);
		HashMap<String, Agent> agents = ChargingStationExample.startAgents(container, ChargingStationExample.createNetworkModel(suffix), suffix, mode, sensorArguments);
		waitFor("the station's setup", () -> get(agents, ChargingStationAgent.class).getEnergyAgentIO()!=null);
		return agents;
	}

	/**
	 * Returns the started agent of the given class.
	 * @param agents the agents
	 * @param type the class
	 * @return the agent
	 */
	public static <T> T get(HashMap<String, Agent> agents, Class<T> type) {
		return agents.values().stream().filter(type::isInstance).map(type::cast).findFirst().get();
	}

	/**
	 * Waits up to ten seconds for a condition.
	 * @param what what is waited for
	 * @param condition the condition
	 * @throws InterruptedException if interrupted
	 */
	public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (condition.getAsBoolean()==false) {
			assertTrue("Timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	/**
	 * Waits until the station's IO has made its first step.
	 * @param station the station
	 * @throws InterruptedException if interrupted
	 */
	public static void waitForFirstStep(ChargingStationAgent station) throws InterruptedException {
		waitFor("the first step", () -> station.getEnergyAgentIO()!=null && station.getEnergyAgentIO().getSetPointsToSystem()!=null);
	}

	/**
	 * Sends a toggleOperation request from the display agent to the station.
	 * @param agents the agents
	 * @param operatingMode the operating mode
	 * @param chargingState the charging station state
	 * @throws Exception if the content could not be set
	 */
	public static void sendToggle(HashMap<String, Agent> agents, int operatingMode, int chargingState) throws Exception {
		ChargingStationOperatingState cos = new ChargingStationOperatingState();
		cos.setOperatingMode(operatingMode);
		cos.setChargingStationState(chargingState);
		ACLMessage message = new ACLMessage(ACLMessage.REQUEST);
		message.setConversationId(ChargingStationEomAdapter.CONVERSATION_ID_TOGGLE_OPERATION);
		message.addReceiver(new AID(get(agents, ChargingStationAgent.class).getLocalName(), AID.ISLOCALNAME));
		message.setContentObject(cos);
		get(agents, DisplayAgent.class).send(message);
	}
}

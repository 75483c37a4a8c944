/*
 * Tests the station's real-time control strategy in simulation: manual mode follows the requested
 * charging state, and automatic mode charges or idles depending on the mean of the three measured
 * phase voltages. Toggles go through PlatformSupport.sendToggle, and each result is checked both
 * in the set points sent to the system and in the agent's operating state.
 */
package valnelix.agent.chargingStation;

import static org.junit.Assert.assertEquals;
import static valnelix.agent.chargingStation.PlatformSupport.get;
import static valnelix.agent.chargingStation.PlatformSupport.sendToggle;
import static valnelix.agent.chargingStation.PlatformSupport.waitFor;

import energy.optionModel.FixedInteger;

import valnelix.deployment.dataModel.AgentOperatingMode;
import valnelix.globalDataModel.ontology.ElectricalMeasurement;

import jade.core.Agent;

import java.util.HashMap;

import org.junit.Test;

public class ChargingStationControlStrategyRTTest {

	/** Waits until the simulated state and the agent's operating state show the charging state. */
	private static void waitForState(ChargingStationAgent station, int chargingState) throws InterruptedException {
		// Both views must agree: the charging state variable in the IO's set points and the
		// operating state in the internal data model.
		waitFor("charging state " + chargingState, () -> ((FixedInteger) station.getEnergyAgentIO().getSetPointsToSystem().getVariable(ChargingStationAgent.VARIABLE_ID_CHARGINGSTATION_STATE)).getValue()==chargingState
				&& station.getInternalDataModel().getChargingStationOperatingState().getChargingStationState()==chargingState);
	}

	@Test
	public void manualModeFollowsTheChosenChargingState() throws Exception {
		HashMap<String, Agent> agents = PlatformSupport.startAgents(AgentOperatingMode.Simulation, "240", "240", "240");
		ChargingStationAgent station = get(agents, ChargingStationAgent.class);
		PlatformSupport.waitForFirstStep(station);

		// In manual mode the requested state is applied directly, first Charge and then Idle.
		sendToggle(agents, ChargingStationAgent.OPERATING_MODE_MANUAL, ChargingStationAgent.CHARGINGSTATION_STATE_CHARGE);
		waitForState(station, ChargingStationAgent.CHARGINGSTATION_STATE_CHARGE);
		sendToggle(agents, ChargingStationAgent.OPERATING_MODE_MANUAL, ChargingStationAgent.CHARGINGSTATION_STATE_IDLE);
		waitForState(station, ChargingStationAgent.CHARGINGSTATION_STATE_IDLE);
	}

	@Test
	public void automaticModeDecidesByTheMeasuredMeanVoltage() throws Exception {
		// All three phases are at 235 V, a mean of 235 V.
		HashMap<String, Agent> agents = PlatformSupport.startAgents(AgentOperatingMode.Simulation, "235", "235", "235");
		ChargingStationAgent station = get(agents, ChargingStationAgent.class);
		InternalDataModel idm = station.getInternalDataModel();
		PlatformSupport.waitForFirstStep(station);
		waitFor("the measurement", () -> idm.getSensorMeasurement()!=null);
		ElectricalMeasurement measurement = idm.getSensorMeasurement();

		// - Without sensor data the station stays idle
		idm.setSensorMeasurement(null);
		sendToggle(agents, ChargingStationAgent.OPERATING_MODE_AUTOMATIC, ChargingStationAgent.CHARGINGSTATION_STATE_IDLE);
		waitFor("automatic mode", () -> idm.getChargingStationOperatingState().getOperatingMode()==ChargingStationAgent.OPERATING_MODE_AUTOMATIC);
		// The pause gives the automatic strategy several chances to act while no measurement is
		// present before Idle is checked.
		Thread.sleep(2500);
		waitForState(station, ChargingStationAgent.CHARGINGSTATION_STATE_IDLE);

		// - A mean voltage of 235 V charges, 234.67 V does not
		idm.setSensorMeasurement(measurement);
		waitForState(station, ChargingStationAgent.CHARGINGSTATION_STATE_CHARGE);
		// The stored object is changed in place, so L3 = 234 V lowers the mean to (235 + 235 +
		// 234) / 3 = 234.67 V.
		measurement.getElectricalNodeState().getL3().setVoltageAbs(234);
		waitForState(station, ChargingStationAgent.CHARGINGSTATION_STATE_IDLE);
	}
}

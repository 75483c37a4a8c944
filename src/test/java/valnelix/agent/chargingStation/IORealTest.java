/*
 * Tests the test-bed IO: a charging state chosen through a manual toggle is written to the Modbus
 * agent's setpoint register and then appears as the active setpoint in the station's internal data
 * model.
 */
package valnelix.agent.chargingStation;

import static valnelix.agent.chargingStation.PlatformSupport.get;
import static valnelix.agent.chargingStation.PlatformSupport.sendToggle;
import static valnelix.agent.chargingStation.PlatformSupport.waitFor;

import energy.FixedVariableList;
import energy.optionModel.FixedInteger;

import valnelix.deployment.dataModel.AgentOperatingMode;

import jade.core.Agent;

import java.util.HashMap;

import org.junit.Test;

import stubs.ChargingStationExample;
import stubs.ModbusAgent;

public class IORealTest {

	@Test
	public void chosenChargingStateGoesToTheModbusAgentAndBecomesTheActiveSetpoint() throws Exception {
		// In TestBedReal mode only the three phase voltages are passed to the sensor.
		HashMap<String, Agent> agents = PlatformSupport.startAgents(AgentOperatingMode.TestBedReal, "230", "230", "230");
		InternalDataModel idm = get(agents, ChargingStationAgent.class).getInternalDataModel();
		ModbusAgent modbusAgent = get(agents, ModbusAgent.class);

		sendToggle(agents, ChargingStationAgent.OPERATING_MODE_MANUAL, ChargingStationAgent.CHARGINGSTATION_STATE_CHARGE);
		// Charge is expected as register value 1.0 and Idle as 0.0; equals on the boxed value is
		// false while the register is still unwritten.
		waitFor("register value 1", () -> Float.valueOf(1f).equals(modbusAgent.getRegisterValue(ChargingStationExample.REGISTER_INDEX_FOR_SETPOINT)));
		waitFor("the active setpoint", () -> {
			// The setpoints can be null until the IO has first written them.
			FixedVariableList setpoints = idm.getSetpointsToSystem();
			return setpoints!=null && ((FixedInteger) setpoints.getVariable("ChargingState")).getValue()==ChargingStationAgent.CHARGINGSTATION_STATE_CHARGE;
		});

		sendToggle(agents, ChargingStationAgent.OPERATING_MODE_MANUAL, ChargingStationAgent.CHARGINGSTATION_STATE_IDLE);
		waitFor("register value 0", () -> Float.valueOf(0f).equals(modbusAgent.getRegisterValue(ChargingStationExample.REGISTER_INDEX_FOR_SETPOINT)));
	}
}

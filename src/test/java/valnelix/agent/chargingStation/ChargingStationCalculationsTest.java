/*
 * Tests the charging station's option model calculations against the example's technical system:
 * the per-phase power that the power calculation gives for the charge and idle states, and how the
 * evaluation calculation splits a measured actual power over three phases. Both calculations come
 * from one OptionModelController, which the constructor sets up.
 */
package valnelix.agent.chargingStation;

import static org.junit.Assert.assertEquals;

import energy.OptionModelController;
import energy.optionModel.EnergyFlowInWatt;
import energy.optionModel.FixedDouble;
import energy.optionModel.TechnicalInterface;
import energy.optionModel.TechnicalSystem;
import energy.optionModel.TechnicalSystemState;
import energy.optionModel.TechnicalSystemStateEvaluation;

import org.junit.Test;

import stubs.ChargingStationExample;

public class ChargingStationCalculationsTest {

	private OptionModelController optionModelController = new OptionModelController();

	public ChargingStationCalculationsTest() {
		// The technical system is the data model of component "ChargingStationC" in the example
		// network built with suffix "C".
		this.optionModelController.setTechnicalSystem((TechnicalSystem) ChargingStationExample.createNetworkModel("C").getNetworkComponent("ChargingStationC").getDataModel());
	}

	/** Returns a state of the example's option model, or a new one with the given actual power. */
	private TechnicalSystemStateEvaluation nextState(String stateID, Double actualPower) {
		// This new state is used only when no state of the technical system has the given ID.
		TechnicalSystemState state = new TechnicalSystemState(stateID, "Default", 1000);
		for (TechnicalSystemState template : this.optionModelController.getTechnicalSystem().getTechnicalSystemStates()) {
			// A matching template is used as it is, so the power variable added below goes into
			// the template's own IO list.
			if (template.getStateID().equals(stateID)) state = template;
		}
		if (actualPower!=null) {
			FixedDouble power = new FixedDouble();
			power.setVariableID(ChargingStationEvaluationCalculation.VARIABLE_ID_ACTUAL_POWER);
			power.setValue(actualPower);
			state.getIOlist().add(power);
		}
		return new TechnicalSystemStateEvaluation(state, null, 1000);
	}

	@Test
	public void powerCalculationGivesThePhasePowerOfChargeAndIdle() {
		ChargingStationPowerCalculation calculation = (ChargingStationPowerCalculation) this.optionModelController.getOptionModelCalculation();
		TechnicalInterface ti = new TechnicalInterface("Electricity");

		// In the charge state the active power per phase is 20000 / 3 = 6666.67 W, the reactive
		// power is 0, and the returned flow value is 0.
		EnergyFlowInWatt flow = (EnergyFlowInWatt) calculation.getEnergyOrGoodFlow(this.nextState(ChargingStationAgent.STATE_ID_CHARGE, null), ti, false);
		assertEquals(20000.0 / 3, calculation.getp().getValue(), 1e-9);
		assertEquals(0, calculation.getq().getValue(), 0);
		assertEquals(0, flow.getValue(), 0);

		calculation.getEnergyOrGoodFlow(this.nextState(ChargingStationAgent.STATE_ID_IDLE, null), ti, false);
		assertEquals(0, calculation.getp().getValue(), 0);
	}

	@Test
	public void evaluationCalculationSplitsTheActualPowerOverThreePhases() {
		ChargingStationEvaluationCalculation calculation = (ChargingStationEvaluationCalculation) this.optionModelController.getEvaluationCalculation();
		// Before any state has been calculated the rated power reads 32.
		assertEquals(32, calculation.getRatedPower(), 0);

		// 21000 W split over three phases gives 7000 W each, and the rated power takes the value
		// 21000.
		calculation.calculate(this.nextState("Measured", 21000.0));
		assertEquals(7000, calculation.getActivePower(), 1e-9);
		assertEquals(0, calculation.getReactivePower(), 0);
		assertEquals(21000, calculation.getRatedPower(), 0);

		// A state without the actual power variable leaves the active and rated power from the
		// previous calculation in place.
		calculation.calculate(this.nextState("Unmeasured", null));
		assertEquals(7000, calculation.getActivePower(), 1e-9);
		assertEquals(21000, calculation.getRatedPower(), 0);
	}
}

package valnelix.agent.chargingStation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import valnelix.electricalNetwork.parameter.BranchParams;
import valnelix.electricalNetwork.powerFlowCalculation.PowerFlowParameter;
import valnelix.globalDataModel.ontology.FlexibilityOffer;
import valnelix.globalDataModel.ontology.GridStateViolation;

import java.util.Vector;

import org.junit.Test;

public class SetPointControlBehaviourTest {

	// - Feeder 1-2-3 with slack node 1 and a producer of 10 kW at node 3
	private InternalDataModel createModel(GridStateViolation violation) {
		Vector<BranchParams> vBranchParams = new Vector<BranchParams>();
		vBranchParams.add(new BranchParams(1, 2, 0.2, 0.1));
		vBranchParams.add(new BranchParams(2, 3, 0.2, 0.1));
		InternalDataModel iDM = new InternalDataModel(null);
		iDM.setnNumNodes(3);
		iDM.setnNodeOfActuator(3);
		iDM.setPowerFlowParameter(new PowerFlowParameter(3, 1, 230.94, vBranchParams));
		iDM.setGridStateViolation(violation);
		iDM.setActualActivePower(10);
		iDM.setMaxApparentPower(12);
		iDM.setMinCosPhi(0.97);
		iDM.setCosPhiControllable(true);
		return iDM;
	}

	private void assertOffer(FlexibilityOffer offer, int priority) {
		assertEquals(priority, offer.getPriority());
		assertEquals("agent", offer.getActuatorName());
	}

	// - The power flows work on copies: the shared nodal powers stay as given
	private void assertSharedPowersUnchanged(InternalDataModel iDM) {
		assertTrue(iDM.getPowerFlowParameter().getNodalPowerReal().isEmpty() && iDM.getPowerFlowParameter().getNodalPowerImag().isEmpty());
	}

	private GridStateViolation createVoltageViolation(double requiredVoltageAdjustment) {
		GridStateViolation violation = new GridStateViolation();
		violation.setKindOfViolation(InternalDataModel.UPPER_VOLTAGE_VIOLATION);
		violation.setComponentOfViolation("N3");
		violation.setRequiredVoltageAdjustment((float) requiredVoltageAdjustment);
		return violation;
	}

	@Test
	public void voltageViolationGivesCosPhiThenActivePowerOffer() {
		// - Cos phi 0.95 (Q = 12 * sin phi = 3.75 kvar) lowers V3 by about 3.2 V, then P = 9 kW by 1.5 V more
		InternalDataModel iDM = createModel(this.createVoltageViolation(-4));
		iDM.setActualCosPhi(1);

		Vector<FlexibilityOffer> offers = new SetPointControlBehaviour().determineSolutionForSetpoints(iDM, "agent");

		assertEquals(2, offers.size());
		assertOffer(offers.get(0), 1);
		assertOffer(offers.get(1), 2);
		assertEquals(-12 * Math.sqrt(1 - 0.95 * 0.95), offers.get(0).getPossiblePowerImag(), 1e-5);
		assertEquals(9, offers.get(1).getPossiblePowerReal(), 1e-5);
		this.assertSharedPowersUnchanged(iDM);
	}

	@Test
	public void eachPriorityGetsItsBestOffer() {
		// - Lower voltage violation: cos phi 0.95 raises V3 by about 2.9 V
		InternalDataModel iDM = createModel(this.createVoltageViolation(2));
		iDM.setActualCosPhi(1);
		Vector<FlexibilityOffer> offers = new SetPointControlBehaviour().determineSolutionForSetpoints(iDM, "agent");
		assertEquals(1, offers.size());
		assertOffer(offers.get(0), 1);
		assertEquals(12 * Math.sqrt(1 - 0.95 * 0.95), offers.get(0).getPossiblePowerImag(), 1e-5);

		// - A consumer of 10 kW: cos phi 0.95 lowers V3 by 3.8 V, P = -9 kW only by 1.6 V,
		// - yet the slot of priority 2 holds a priority 2 offer
		iDM = createModel(this.createVoltageViolation(-4));
		iDM.setActualCosPhi(1);
		iDM.setActualActivePower(-10);
		offers = new SetPointControlBehaviour().determineSolutionForSetpoints(iDM, "agent");
		assertEquals(2, offers.size());
		assertOffer(offers.get(1), 2);
		assertEquals(-9, offers.get(1).getPossiblePowerReal(), 1e-5);
	}

	@Test
	public void cableOverloadGivesZeroReactiveThenActivePowerOffer() {
		GridStateViolation violation = new GridStateViolation();
		violation.setKindOfViolation(InternalDataModel.CABLE_OVERLOAD);
		violation.setComponentOfViolation("L1");
		violation.setRequiredCurrentAdjustment(20);
		// - Branch 1-2 carries 44.6 A, 40.5 A with Q = 0 and 19.6 A with P = 4.6875 kW,
		// - the first probe of the P search below 20 A
		InternalDataModel iDM = createModel(violation);
		iDM.setActualReactivePower(5);

		Vector<FlexibilityOffer> offers = new SetPointControlBehaviour().determineSolutionForSetpoints(iDM, "agent");

		assertEquals(2, offers.size());
		assertOffer(offers.get(0), 1);
		assertOffer(offers.get(1), 2);
		assertEquals(0, offers.get(0).getPossiblePowerImag(), 0);
		assertEquals(4.6875, offers.get(1).getPossiblePowerReal(), 1e-6);
		this.assertSharedPowersUnchanged(iDM);
	}
}

/*
 * Checks the power flow calculation on a two-node line against the closed-form solution. Node 1 is
 * the slack at 230.94 V and node 2 draws P = 5000 W and Q = 1000 var through R = 0.2 and X = 0.1,
 * which gives about 226.07 V at node 2 and a current of about 22.56 A.
 */
package valnelix.electricalNetwork.powerFlowCalculation;

import static org.junit.Assert.assertEquals;

import valnelix.electricalNetwork.parameter.BranchParams;

import java.util.Vector;

import org.junit.Test;

public class PowerFlowCalculationTest {

	private static final double V1 = 230.94, P = 5000, Q = 1000, R = 0.2, X = 0.1;

	// - Larger root of |V2|^4 + (2(PR + QX) - |V1|^2)|V2|^2 + (P^2 + Q^2)|Z|^2 = 0 for consumption P, Q
	private static double expectedV2() {
		// b = 2(1000 + 100) - 53333.28 = -51133.28 and c = 26,000,000 * 0.05 = 1,300,000, so
		// |V2|^2 is about 51107.8 and |V2| about 226.07 V.
		double b = 2 * (P * R + Q * X) - V1 * V1;
		double c = (P * P + Q * Q) * (R * R + X * X);
		return Math.sqrt((-b + Math.sqrt(b * b - 4 * c)) / 2);
	}

	private static PowerFlowCalculation calculate(int nNumNodes, BranchParams... branches) {
		Vector<BranchParams> vBranchParams = new Vector<BranchParams>();
		for (BranchParams branch : branches) {
			vBranchParams.add(branch);
		}
		PowerFlowParameter parameter = new PowerFlowParameter(nNumNodes, 1, V1, vBranchParams);
		// The nodal lists hold 2 * nNumNodes entries; only index 1, node 2, carries the
		// consumption, given as negative values.
		for (int i = 0; i < 2 * nNumNodes; i++) {
			parameter.getNodalPowerReal().add(i == 1 ? -P : 0.0);
			parameter.getNodalPowerImag().add(i == 1 ? -Q : 0.0);
		}
		PowerFlowCalculation calculation = new PowerFlowCalculation(parameter);
		calculation.calculate();
		return calculation;
	}

	@Test
	public void twoNodeLineMatchesClosedForm() {
		PowerFlowCalculation calculation = calculate(2, new BranchParams(1, 2, R, X));
		double v2 = expectedV2();
		// The slack node keeps the given voltage.
		assertEquals(V1, calculation.getNodalVoltageAbs().get(0), 1e-9);
		assertEquals(v2, calculation.getNodalVoltageAbs().get(1), 1e-4);
		// Current equals |S| / |V2| = 5099.02 / 226.07, about 22.56 A, and must appear
		// symmetrically at [0][1] and [1][0], with zero on the diagonal.
		assertEquals(Math.hypot(P, Q) / v2, calculation.getBranchCurrentAbs().get(0).get(1), 1e-4);
		assertEquals(Math.hypot(P, Q) / v2, calculation.getBranchCurrentAbs().get(1).get(0), 1e-4);
		assertEquals(0.0, calculation.getBranchCurrentAbs().get(1).get(1), 0.0);
	}
}

package valnelix.electricalNetwork.powerFlowCalculation;

import valnelix.electricalNetwork.parameter.BranchParams;

import java.util.Vector;

/**
 * Single-phase equivalent power flow calculation. The nodal voltages are found by Gauss-Seidel
 * iteration on the nodal admittance matrix, with the slack node fixed at its voltage and angle 0
 * and the nodal powers of all other nodes as injections (S = V * conj(I), positive for infeed).
 */
public class PowerFlowCalculation {

	private static final int MAX_ITERATIONS = 10000;
	private static final double MAX_VOLTAGE_CHANGE = 1e-6;

	private PowerFlowParameter powerFlowParameter;
	private Vector<Double> nodalVoltageAbs;
	private Vector<Vector<Double>> branchCurrentAbs;

	/**
	 * Creates a power flow calculation for the given parameters.
	 * 
	 * @param powerFlowParameter the network, slack node and nodal powers
	 */
	public PowerFlowCalculation(PowerFlowParameter powerFlowParameter) {
		this.powerFlowParameter = powerFlowParameter;
	}

	/**
	 * Calculates the nodal voltages and branch currents, which are then available through the
	 * getters.
	 */
	public void calculate() {
		int n = this.powerFlowParameter.getnNumNodes();
		int slack = this.powerFlowParameter.getnSlackNode() - 1;
		Vector<BranchParams> vBranchParams = this.powerFlowParameter.getvBranchParams();

		// - Nodal admittance matrix
		double[][] yRe = new double[n][n];
		double[][] yIm = new double[n][n];
		for (BranchParams branch : vBranchParams) {
			double[] y = div(1.0, 0.0, branch.getR(), branch.getX());
			int f = branch.getnFromNode() - 1;
			int t = branch.getnToNode() - 1;
			yRe[f][f] += y[0];
			yIm[f][f] += y[1];
			yRe[t][t] += y[0];
			yIm[t][t] += y[1];
			yRe[f][t] -= y[0];
			yIm[f][t] -= y[1];
			yRe[t][f] -= y[0];
			yIm[t][f] -= y[1];
		}

		// - Flat start at the slack voltage
		double[] vRe = new double[n];
		double[] vIm = new double[n];
		for (int i = 0; i < n; i++) {
			vRe[i] = this.powerFlowParameter.getSlackVoltage();
		}

		// - Gauss-Seidel iteration: V_i = (conj(S_i) / conj(V_i) - sum_j Y_ij V_j) / Y_ii
		double maxChange = Double.MAX_VALUE;
		for (int k = 0; k < MAX_ITERATIONS && maxChange >= MAX_VOLTAGE_CHANGE; k++) {
			maxChange = 0.0;
			for (int i = 0; i < n; i++) {
				if (i == slack) {
					continue;
				}
				double p = this.powerFlowParameter.getNodalPowerReal().get(i);
				double q = this.powerFlowParameter.getNodalPowerImag().get(i);
				double[] current = div(p, -q, vRe[i], -vIm[i]);
				for (int j = 0; j < n; j++) {
					if (j != i) {
						current[0] -= yRe[i][j] * vRe[j] - yIm[i][j] * vIm[j];
						current[1] -= yRe[i][j] * vIm[j] + yIm[i][j] * vRe[j];
					}
				}
				double[] v = div(current[0], current[1], yRe[i][i], yIm[i][i]);
				maxChange = Math.max(maxChange, Math.hypot(v[0] - vRe[i], v[1] - vIm[i]));
				vRe[i] = v[0];
				vIm[i] = v[1];
			}
		}

		// - Nodal voltage magnitudes
		this.nodalVoltageAbs = new Vector<Double>();
		for (int i = 0; i < n; i++) {
			this.nodalVoltageAbs.add(Math.hypot(vRe[i], vIm[i]));
		}

		// - Branch current magnitudes |(V_from - V_to) / Z|
		this.branchCurrentAbs = new Vector<Vector<Double>>();
		for (int i = 0; i < n; i++) {
			Vector<Double> row = new Vector<Double>();
			for (int j = 0; j < n; j++) {
				row.add(0.0);
			}
			this.branchCurrentAbs.add(row);
		}
		for (BranchParams branch : vBranchParams) {
			int f = branch.getnFromNode() - 1;
			int t = branch.getnToNode() - 1;
			double current = Math.hypot(vRe[f] - vRe[t], vIm[f] - vIm[t]) / Math.hypot(branch.getR(), branch.getX());
			this.branchCurrentAbs.get(f).set(t, current);
			this.branchCurrentAbs.get(t).set(f, current);
		}
	}

	/**
	 * @return the voltage magnitude in V of each node, in node order, after {@link #calculate()}
	 */
	public Vector<Double> getNodalVoltageAbs() {
		return this.nodalVoltageAbs;
	}

	/**
	 * @return an n x n matrix holding the current magnitude in A of each branch at [from - 1][to - 1]
	 *         and [to - 1][from - 1] and 0 elsewhere, after {@link #calculate()}
	 */
	public Vector<Vector<Double>> getBranchCurrentAbs() {
		return this.branchCurrentAbs;
	}

	// - Complex division (aRe + j aIm) / (bRe + j bIm)
	private static double[] div(double aRe, double aIm, double bRe, double bIm) {
		double d = bRe * bRe + bIm * bIm;
		return new double[] { (aRe * bRe + aIm * bIm) / d, (aIm * bRe - aRe * bIm) / d };
	}
}

package valnelix.electricalNetwork.powerFlowCalculation;

import valnelix.electricalNetwork.parameter.BranchParams;

import java.util.Vector;

/**
 * Input of a {@link PowerFlowCalculation}: the network given by its branches, the slack node and
 * the nodal powers. Only the first nNumNodes entries of the nodal power vectors are used.
 */
public class PowerFlowParameter {

	private int nNumNodes;
	private int nSlackNode;
	private double slackVoltage;
	private Vector<BranchParams> vBranchParams;
	private Vector<Double> nodalPowerReal = new Vector<Double>();
	private Vector<Double> nodalPowerImag = new Vector<Double>();

	/**
	 * Creates the power flow parameters with empty nodal power vectors.
	 * 
	 * @param nNumNodes the number of nodes
	 * @param nSlackNode the 1-based slack node
	 * @param slackVoltage the voltage of the slack node in V
	 * @param vBranchParams the branches of the network
	 */
	public PowerFlowParameter(int nNumNodes, int nSlackNode, double slackVoltage, Vector<BranchParams> vBranchParams) {
		this.nNumNodes = nNumNodes;
		this.nSlackNode = nSlackNode;
		this.slackVoltage = slackVoltage;
		this.vBranchParams = vBranchParams;
	}

	/**
	 * @return the number of nodes
	 */
	public int getnNumNodes() {
		return this.nNumNodes;
	}

	/**
	 * @return the 1-based slack node
	 */
	public int getnSlackNode() {
		return this.nSlackNode;
	}

	/**
	 * @return the voltage of the slack node in V
	 */
	public double getSlackVoltage() {
		return this.slackVoltage;
	}

	/**
	 * @return the branches of the network
	 */
	public Vector<BranchParams> getvBranchParams() {
		return this.vBranchParams;
	}

	/**
	 * @return the nodal active powers in W, positive for infeed
	 */
	public Vector<Double> getNodalPowerReal() {
		return this.nodalPowerReal;
	}

	/**
	 * @param nodalPowerReal the nodal active powers in W, positive for infeed
	 */
	public void setNodalPowerReal(Vector<Double> nodalPowerReal) {
		this.nodalPowerReal = nodalPowerReal;
	}

	/**
	 * @return the nodal reactive powers in var, positive for infeed
	 */
	public Vector<Double> getNodalPowerImag() {
		return this.nodalPowerImag;
	}

	/**
	 * @param nodalPowerImag the nodal reactive powers in var, positive for infeed
	 */
	public void setNodalPowerImag(Vector<Double> nodalPowerImag) {
		this.nodalPowerImag = nodalPowerImag;
	}
}

package valnelix.electricalNetwork.parameter;

/**
 * Parameters of one branch of the electrical network: the two 1-based nodes it connects and its
 * series impedance.
 */
public class BranchParams {

	private int nFromNode;
	private int nToNode;
	private double r;
	private double x;

	/**
	 * Creates the parameters of a branch.
	 * 
	 * @param nFromNode the 1-based node the branch starts at
	 * @param nToNode the 1-based node the branch ends at
	 * @param r the resistance in ohm
	 * @param x the reactance in ohm
	 */
	public BranchParams(int nFromNode, int nToNode, double r, double x) {
		this.nFromNode = nFromNode;
		this.nToNode = nToNode;
		this.r = r;
		this.x = x;
	}

	/**
	 * @return the 1-based node the branch starts at
	 */
	public int getnFromNode() {
		return this.nFromNode;
	}

	/**
	 * @return the 1-based node the branch ends at
	 */
	public int getnToNode() {
		return this.nToNode;
	}

	/**
	 * @return the resistance in ohm
	 */
	public double getR() {
		return this.r;
	}

	/**
	 * @return the reactance in ohm
	 */
	public double getX() {
		return this.x;
	}
}

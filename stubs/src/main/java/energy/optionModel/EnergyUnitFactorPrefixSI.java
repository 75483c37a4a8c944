package energy.optionModel;

/**
 * Stand-in for the energy option model library: SI prefixes with their power of ten.
 */
public enum EnergyUnitFactorPrefixSI {

	NONE_0(0);

	private final int exponent;

	private EnergyUnitFactorPrefixSI(int exponent) {
		this.exponent = exponent;
	}
	/** @return the power of ten */
	public int getExponent() {
		return exponent;
	}
}

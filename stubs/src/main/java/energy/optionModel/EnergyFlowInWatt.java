package energy.optionModel;

/**
 * Stand-in for the energy option model library: an energy flow in watt with an SI prefix.
 */
public class EnergyFlowInWatt extends AbstractInterfaceFlow {

	private static final long serialVersionUID = 4440870340391620788L;

	private double value;
	private EnergyUnitFactorPrefixSI sIPrefix;

	/** @return the value */
	public double getValue() {
		return value;
	}
	/** @param value the value */
	public void setValue(double value) {
		this.value = value;
	}
	/** @param sIPrefix the SI prefix */
	public void setSIPrefix(EnergyUnitFactorPrefixSI sIPrefix) {
		this.sIPrefix = sIPrefix;
	}
}

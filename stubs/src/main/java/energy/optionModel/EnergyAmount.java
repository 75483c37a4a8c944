package energy.optionModel;

import java.io.Serializable;

/**
 * Stand-in for the energy option model library: an amount of energy in watt times a time unit,
 * with an SI prefix.
 */
public class EnergyAmount implements Serializable {

	private static final long serialVersionUID = -6409431468004318291L;

	private double value;
	private EnergyUnitFactorPrefixSI sIPrefix;
	private TimeUnit timeUnit;

	/**
	 * Instantiates a new energy amount.
	 * @param value the value
	 * @param sIPrefix the SI prefix
	 * @param timeUnit the time unit
	 */
	public EnergyAmount(double value, EnergyUnitFactorPrefixSI sIPrefix, TimeUnit timeUnit) {
		this.value = value;
		this.sIPrefix = sIPrefix;
		this.timeUnit = timeUnit;
	}
	/** @return the value */
	public double getValue() {
		return value;
	}
	/** @return the SI prefix */
	public EnergyUnitFactorPrefixSI getSIPrefix() {
		return sIPrefix;
	}
	/** @return the time unit */
	public TimeUnit getTimeUnit() {
		return timeUnit;
	}
}

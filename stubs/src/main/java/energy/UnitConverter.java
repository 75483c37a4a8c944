package energy;

import energy.optionModel.EnergyAmount;
import energy.optionModel.EnergyUnitFactorPrefixSI;
import energy.optionModel.TimeUnit;

/**
 * Stand-in for the energy option model library: converts between energy units.
 */
public class UnitConverter {

	/**
	 * Converts an energy amount into the given SI prefix and time unit.
	 * @param energyAmount the energy amount
	 * @param sIPrefix the SI prefix to convert to
	 * @param timeUnit the time unit to convert to
	 * @return the converted value
	 */
	public static double convertEnergyAmount(EnergyAmount energyAmount, EnergyUnitFactorPrefixSI sIPrefix, TimeUnit timeUnit) {
		double prefixFactor = Math.pow(10, energyAmount.getSIPrefix().getExponent() - sIPrefix.getExponent());
		double timeFactor = (double) energyAmount.getTimeUnit().getSeconds() / timeUnit.getSeconds();
		return energyAmount.getValue() * prefixFactor * timeFactor;
	}
}

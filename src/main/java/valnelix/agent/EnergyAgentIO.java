package valnelix.agent;

import energy.FixedVariableList;

/**
 * The IO of an energy agent: the measurements from its system and the set points to it.
 */
public interface EnergyAgentIO {

	/** @return the measurements from the system */
	public FixedVariableList getMeasurementsFromSystem();

	/** @param newMeasurements the new measurements from the system */
	public void setMeasurementsFromSystem(FixedVariableList newMeasurements);

	/** @return the set points to the system */
	public FixedVariableList getSetPointsToSystem();

	/** @param setPointsToSystem the set points to the system */
	public void setSetPointsToSystem(FixedVariableList setPointsToSystem);
}

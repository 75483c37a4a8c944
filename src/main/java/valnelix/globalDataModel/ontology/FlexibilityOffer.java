package valnelix.globalDataModel.ontology;

import jade.content.Concept;

/**
 * A possible set point of an actuator with its effect on the grid and its priority.
 */
public class FlexibilityOffer implements Concept {

	private static final long serialVersionUID = -5297226316218449624L;

	private float possiblePowerReal;
	private float possiblePowerImag;
	private float possibleVoltageAdjustment;
	private int priority;
	private String actuatorName;

	/** @return the possible active power */
	public float getPossiblePowerReal() {
		return possiblePowerReal;
	}
	/** @param possiblePowerReal the possible active power */
	public void setPossiblePowerReal(float possiblePowerReal) {
		this.possiblePowerReal = possiblePowerReal;
	}
	/** @return the possible reactive power */
	public float getPossiblePowerImag() {
		return possiblePowerImag;
	}
	/** @param possiblePowerImag the possible reactive power */
	public void setPossiblePowerImag(float possiblePowerImag) {
		this.possiblePowerImag = possiblePowerImag;
	}
	/** @return the possible voltage adjustment */
	public float getPossibleVoltageAdjustment() {
		return possibleVoltageAdjustment;
	}
	/** @param possibleVoltageAdjustment the possible voltage adjustment */
	public void setPossibleVoltageAdjustment(float possibleVoltageAdjustment) {
		this.possibleVoltageAdjustment = possibleVoltageAdjustment;
	}
	/** @return the priority */
	public int getPriority() {
		return priority;
	}
	/** @param priority the priority */
	public void setPriority(int priority) {
		this.priority = priority;
	}
	/** @return the name of the actuator */
	public String getActuatorName() {
		return actuatorName;
	}
	/** @param actuatorName the name of the actuator */
	public void setActuatorName(String actuatorName) {
		this.actuatorName = actuatorName;
	}
}

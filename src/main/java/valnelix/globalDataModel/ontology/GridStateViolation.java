package valnelix.globalDataModel.ontology;

import jade.content.Concept;

/**
 * A violation of the grid state: its kind, the violated component and the required adjustment.
 */
public class GridStateViolation implements Concept {

	private static final long serialVersionUID = 8402356052981151447L;

	private String kindOfViolation;
	private String componentOfViolation;
	private float requiredVoltageAdjustment;
	private float requiredCurrentAdjustment;

	/** @return the kind of violation */
	public String getKindOfViolation() {
		return kindOfViolation;
	}
	/** @param kindOfViolation the kind of violation */
	public void setKindOfViolation(String kindOfViolation) {
		this.kindOfViolation = kindOfViolation;
	}
	/** @return the name of the violated component */
	public String getComponentOfViolation() {
		return componentOfViolation;
	}
	/** @param componentOfViolation the name of the violated component */
	public void setComponentOfViolation(String componentOfViolation) {
		this.componentOfViolation = componentOfViolation;
	}
	/** @return the required voltage adjustment */
	public float getRequiredVoltageAdjustment() {
		return requiredVoltageAdjustment;
	}
	/** @param requiredVoltageAdjustment the required voltage adjustment */
	public void setRequiredVoltageAdjustment(float requiredVoltageAdjustment) {
		this.requiredVoltageAdjustment = requiredVoltageAdjustment;
	}
	/** @return the required current adjustment */
	public float getRequiredCurrentAdjustment() {
		return requiredCurrentAdjustment;
	}
	/** @param requiredCurrentAdjustment the required current adjustment */
	public void setRequiredCurrentAdjustment(float requiredCurrentAdjustment) {
		this.requiredCurrentAdjustment = requiredCurrentAdjustment;
	}
}

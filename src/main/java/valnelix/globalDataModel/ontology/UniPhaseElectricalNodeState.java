package valnelix.globalDataModel.ontology;

import jade.content.Concept;

/**
 * The electrical state of one phase at a node: voltage magnitude in V and the calculated active
 * and reactive power.
 */
public class UniPhaseElectricalNodeState implements Concept {

	private static final long serialVersionUID = 6170640227312254815L;

	private float voltageAbs;
	private float pCalculated;
	private float qCalculated;

	/** @return the voltage magnitude */
	public float getVoltageAbs() {
		return voltageAbs;
	}
	/** @param voltageAbs the voltage magnitude */
	public void setVoltageAbs(float voltageAbs) {
		this.voltageAbs = voltageAbs;
	}
	/** @return the calculated active power */
	public float getPCalculated() {
		return pCalculated;
	}
	/** @param pCalculated the calculated active power */
	public void setPCalculated(float pCalculated) {
		this.pCalculated = pCalculated;
	}
	/** @return the calculated reactive power */
	public float getQCalculated() {
		return qCalculated;
	}
	/** @param qCalculated the calculated reactive power */
	public void setQCalculated(float qCalculated) {
		this.qCalculated = qCalculated;
	}
}

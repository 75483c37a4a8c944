package valnelix.globalDataModel.ontology;

import jade.content.Concept;

/**
 * One value to be written into a Modbus register.
 */
public class ModbusSetpoint implements Concept {

	private static final long serialVersionUID = 3345079405618431541L;

	private int registerIndex;
	private float setpointValue;

	/** @return the register index */
	public int getRegisterIndex() {
		return registerIndex;
	}
	/** @param registerIndex the register index */
	public void setRegisterIndex(int registerIndex) {
		this.registerIndex = registerIndex;
	}
	/** @return the setpoint value */
	public float getSetpointValue() {
		return setpointValue;
	}
	/** @param setpointValue the setpoint value */
	public void setSetpointValue(float setpointValue) {
		this.setpointValue = setpointValue;
	}
}

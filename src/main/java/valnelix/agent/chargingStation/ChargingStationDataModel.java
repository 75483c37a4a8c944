package valnelix.agent.chargingStation;

import java.io.Serializable;

/**
 * The Class ChargingStationDataModel represents the static 
 * model data of a charging station. 
 */
public class ChargingStationDataModel implements Serializable {

	private static final long serialVersionUID = 2852720060911906256L;

	/**
	 * <p>Value of rated voltage in volts (V).</p>
	 * 0.4kV / sqrt(3) = 230.9401.
	 * 
	 */
	private double ratedVoltage = 230.94;//0.4kV / sqrt(3) = 230.9401

	private double thresholdValue = 0.05;
	private double innerThresholdValue = 0.07;

	private double thresholdValueForBug = 0.2;
	
	private double thresholdValueForCurrent = 70;

	private double maxLoadCurrent;

	private double capacity;

	private double stateOfCharge;
	
	private double timeToCharge;
	
	
	private int registerIndexForSetpoint;
	
	private int cosPhiControl;


	/**
	 * Returns the max load current.
	 *
	 * @return the max load current
	 */
	public double getMaxLoadCurrent() {
		return maxLoadCurrent;
	}

	/**
	 * Sets the max load current.
	 *
	 * @param maxLoadCurrent the new max load current
	 */
	public void setMaxLoadCurrent(double maxLoadCurrent) {
		this.maxLoadCurrent = maxLoadCurrent;
	}

	public double getCapacity() {
		return capacity;
	}

	public void setCapacity(double capacity) {
		this.capacity = capacity;
	}
	

	public int getRegisterIndexForSetpoint() {
		return registerIndexForSetpoint;
	}

	public void setRegisterIndexForSetpoint(int registerIndexForSetpoint) {
		this.registerIndexForSetpoint = registerIndexForSetpoint;
	}

	public double getStateOfCharge() {
		return stateOfCharge;
	}

	public void setStateOfCharge(double stateOfCharge) {
		this.stateOfCharge = stateOfCharge;
	}

	public double getTimeToCharge() {
		return timeToCharge;
	}

	public void setTimeToCharge(double timeToCharge) {
		this.timeToCharge = timeToCharge;
	}

	public int getCosPhiControl() {
		return cosPhiControl;
	}

	public void setCosPhiControl(int cosPhiControl) {
		this.cosPhiControl = cosPhiControl;
	}
}

/*
 * Serializable holder for two integer codes, an operating mode and a charging station state, set
 * and read through plain accessors; both stay zero until set.
 */
package valnelix.agent.chargingStation;

import java.io.Serializable;

public class ChargingStationOperatingState implements Serializable {

    private static final long serialVersionUID = -4334137157627118468L;

    private int operatingMode;
    private int chargingStationState;


    public void setOperatingMode(int operatingMode) {
        this.operatingMode = operatingMode;
    }
    public int getOperatingMode() {
        return this.operatingMode;
    }

    public void setChargingStationState(int chargingStationState) {
        this.chargingStationState = chargingStationState;
    }
    public int getChargingStationState() {
        return this.chargingStationState;
    }

}

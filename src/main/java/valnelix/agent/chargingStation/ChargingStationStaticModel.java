/*
 * Holds a charging station data model as the serializable static data of a technical system and
 * creates the dialog that edits it. setStaticDataModel casts its argument, so any object other
 * than a ChargingStationDataModel throws a ClassCastException, while null is stored as is.
 * getNewModelDialog hands this model to each new dialog.
 */
package valnelix.agent.chargingStation;

import energy.OptionModelController;
import energy.optionModel.gui.sysVariables.AbstractStaticModel;
import energy.optionModel.gui.sysVariables.AbstractStaticModelDialog;

import java.awt.Frame;
import java.io.Serializable;

public class ChargingStationStaticModel extends AbstractStaticModel {

    private ChargingStationDataModel chargingStationDataModel;

    public ChargingStationStaticModel(OptionModelController optionModelController) {
        super(optionModelController);
    }

    public AbstractStaticModelDialog getNewModelDialog(Frame parent) {
        return new ChargingStationStaticModelDialog(parent, this);
    }
    @Override
    public Serializable getStaticDataModel() {
        return this.chargingStationDataModel;
    }
    @Override
    public void setStaticDataModel(Serializable staticModel) {
        this.chargingStationDataModel = (ChargingStationDataModel) staticModel;
    }
}

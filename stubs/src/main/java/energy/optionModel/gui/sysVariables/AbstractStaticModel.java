package energy.optionModel.gui.sysVariables;

import energy.OptionModelController;

import java.io.Serializable;

/**
 * Stand-in for the energy option model library: the static model of a system variable, which
 * holds a static data model.
 */
public abstract class AbstractStaticModel {

	protected OptionModelController optionModelController;

	/**
	 * Instantiates a new static model.
	 * @param optionModelController the option model controller
	 */
	public AbstractStaticModel(OptionModelController optionModelController) {
		this.optionModelController = optionModelController;
	}

	/** @return the static data model */
	public abstract Serializable getStaticDataModel();

	/** @param staticModel the static data model */
	public abstract void setStaticDataModel(Serializable staticModel);
}

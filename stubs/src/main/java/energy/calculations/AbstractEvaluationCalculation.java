package energy.calculations;

import energy.OptionModelController;
import energy.optionModel.TechnicalSystemState;
import energy.optionModel.TechnicalSystemStateEvaluation;

/**
 * Stand-in for the energy option model library: the evaluation calculation of a technical system,
 * which works on each new state and gives its costs.
 */
public abstract class AbstractEvaluationCalculation {

	private OptionModelController optionModelController;

	/** @return the option model controller, null until it is set */
	public OptionModelController getOptionModelController() {
		return optionModelController;
	}
	/** @param optionModelController the option model controller */
	public void setOptionModelController(OptionModelController optionModelController) {
		this.optionModelController = optionModelController;
	}

	/**
	 * Works on a new state.
	 * @param tss the state
	 */
	public abstract void calculate(TechnicalSystemState tss);

	/**
	 * Returns the costs of a state.
	 * @param tsse the state
	 * @return the costs
	 */
	public abstract double getStateCosts(TechnicalSystemStateEvaluation tsse);
}

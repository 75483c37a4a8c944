package energy.evaluation;

import energy.optionModel.TechnicalSystemStateEvaluation;

/**
 * Stand-in for the energy option model library: a possible step from a state to a new one.
 */
public class TechnicalSystemStateDeltaEvaluation {

	private TechnicalSystemStateEvaluation technicalSystemStateEvaluation;

	/**
	 * Instantiates a new delta step.
	 * @param technicalSystemStateEvaluation the state that the step reaches
	 */
	public TechnicalSystemStateDeltaEvaluation(TechnicalSystemStateEvaluation technicalSystemStateEvaluation) {
		this.technicalSystemStateEvaluation = technicalSystemStateEvaluation;
	}
	/** @return the state that the step reaches */
	public TechnicalSystemStateEvaluation getTechnicalSystemStateEvaluation() {
		return technicalSystemStateEvaluation;
	}
}

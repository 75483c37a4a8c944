package energy.calculations;

import energy.OptionModelController;
import energy.optionModel.AbstractInterfaceFlow;
import energy.optionModel.Duration;
import energy.optionModel.EnergyFlowInWatt;
import energy.optionModel.TechnicalInterface;
import energy.optionModel.TechnicalSystemStateEvaluation;

/**
 * Stand-in for the energy option model library: the calculation of a technical system, which
 * gives the flow of each interface in a state.
 */
public abstract class AbstractOptionModelCalculation {

	/** The kinds of duration that a calculation may give. */
	public enum DurationType {
		StateDuration
	}

	protected OptionModelController optionModelController;

	/**
	 * Instantiates a new calculation.
	 * @param optionModelController the option model controller
	 */
	public AbstractOptionModelCalculation(OptionModelController optionModelController) {
		this.optionModelController = optionModelController;
	}

	/**
	 * Returns the flow of an interface in a state.
	 * @param tsse the state
	 * @param ti the interface
	 * @param isManualConfiguration true, if the configuration was set by hand
	 * @return the flow
	 */
	public abstract AbstractInterfaceFlow getEnergyOrGoodFlow(TechnicalSystemStateEvaluation tsse, TechnicalInterface ti, boolean isManualConfiguration);

	/**
	 * Returns the losses in a state.
	 * @param tsse the state
	 * @return the losses
	 */
	public abstract EnergyFlowInWatt getEnergyFlowForLosses(TechnicalSystemStateEvaluation tsse);

	/**
	 * Returns a duration of a state.
	 * @param durationType the kind of duration
	 * @param tsse the state
	 * @return the duration
	 */
	public abstract Duration getDuration(DurationType durationType, TechnicalSystemStateEvaluation tsse);
}

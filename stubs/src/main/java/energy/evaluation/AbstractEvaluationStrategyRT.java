package energy.evaluation;

import energy.FixedVariableList;
import energy.OptionModelController;
import energy.calculations.AbstractEvaluationCalculation;
import energy.optionModel.AbstractInterfaceFlow;
import energy.optionModel.FixedVariable;
import energy.optionModel.TechnicalInterface;
import energy.optionModel.TechnicalInterfaceConfiguration;
import energy.optionModel.TechnicalSystemState;
import energy.optionModel.TechnicalSystemStateEvaluation;

import java.util.Vector;

/**
 * Stand-in for the energy option model library: the small engine of a real-time control strategy.
 * Each state of the technical system gives a delta step from the current state; the strategy
 * chooses the steps until the end of the evaluation step is reached.
 */
public abstract class AbstractEvaluationStrategyRT {

	/** How the start state is adapted before the evaluation. */
	public enum InitialStateAdaption {
		TemporalMoveToStateDurationsEnd
	}

	protected OptionModelController optionModelController;
	protected long evaluationStepEndTime;

	private FixedVariableList measurementsFromSystem;
	private TechnicalSystemStateEvaluation technicalSystemStateEvaluation;

	/**
	 * Instantiates a new strategy.
	 * @param optionModelController the option model controller
	 */
	public AbstractEvaluationStrategyRT(OptionModelController optionModelController) {
		this.optionModelController = optionModelController;
	}

	/** @return how the start state is adapted */
	public abstract InitialStateAdaption getInitialStateAdaption();

	/** Runs the evaluation from the current state to the end of the evaluation step. */
	public abstract void runEvaluation();

	/** @param measurementsFromSystem the current measurements of the system */
	public void setMeasurementsFromSystem(FixedVariableList measurementsFromSystem) {
		this.measurementsFromSystem = measurementsFromSystem;
	}
	/**
	 * Returns a current measurement of the system.
	 * @param variableID the variable id
	 * @return the measured value or null
	 */
	public FixedVariable getMeasurementFromSystem(String variableID) {
		return this.measurementsFromSystem.getVariable(variableID);
	}
	/** @param evaluationStepEndTime the time the evaluation step ends */
	public void setEvaluationStepEndTime(long evaluationStepEndTime) {
		this.evaluationStepEndTime = evaluationStepEndTime;
	}
	/** @return the current state */
	public TechnicalSystemStateEvaluation getTechnicalSystemStateEvaluation() {
		return technicalSystemStateEvaluation;
	}
	/** @param tsse the current state */
	public void setTechnicalSystemStateEvaluation(TechnicalSystemStateEvaluation tsse) {
		this.technicalSystemStateEvaluation = tsse;
	}

	/**
	 * Returns one delta step for each state of the technical system, each reaching a new state
	 * after the state's duration.
	 * @param tsse the current state
	 * @return the delta steps
	 */
	public Vector<TechnicalSystemStateDeltaEvaluation> getAllDeltaEvaluationsStartingFromTechnicalSystemState(TechnicalSystemStateEvaluation tsse) {
		Vector<TechnicalSystemStateDeltaEvaluation> deltaSteps = new Vector<TechnicalSystemStateDeltaEvaluation>();
		for (TechnicalSystemState tss : this.optionModelController.getTechnicalSystem().getTechnicalSystemStates()) {
			TechnicalSystemStateEvaluation tsseNew = new TechnicalSystemStateEvaluation(tss, tsse, tsse.getGlobalTime() + tss.getDuration());
			deltaSteps.add(new TechnicalSystemStateDeltaEvaluation(tsseNew));
		}
		return deltaSteps;
	}

	/**
	 * Completes the state of a delta step: the calculation gives the flow of each interface, the
	 * evaluation calculation works on the state and gives its costs.
	 * @param tsse the current state
	 * @param deltaStep the chosen delta step
	 * @return the next state
	 */
	public TechnicalSystemStateEvaluation getNextTechnicalSystemStateEvaluation(TechnicalSystemStateEvaluation tsse, TechnicalSystemStateDeltaEvaluation deltaStep) {
		TechnicalSystemStateEvaluation tsseNext = deltaStep.getTechnicalSystemStateEvaluation();
		TechnicalInterfaceConfiguration tic = this.optionModelController.getTechnicalInterfaceConfiguration(tsseNext.getConfigID());
		if (tic!=null) {
			for (TechnicalInterface ti : tic.getTechnicalInterfaces()) {
				AbstractInterfaceFlow flow = this.optionModelController.getOptionModelCalculation().getEnergyOrGoodFlow(tsseNext, ti, false);
				flow.setInterfaceID(ti.getInterfaceID());
				tsseNext.getUsageOfInterfaces().add(flow);
			}
		}
		AbstractEvaluationCalculation evaluationCalculation = this.optionModelController.getEvaluationCalculation();
		evaluationCalculation.calculate(tsseNext);
		tsseNext.setStateCosts(evaluationCalculation.getStateCosts(tsseNext));
		return tsseNext;
	}

	/**
	 * Takes a state into the result: records it as the state reached and prints one line with
	 * agent, time, state id and IO values.
	 * @param tsse the state
	 */
	public void setIntermediateStateToResult(TechnicalSystemStateEvaluation tsse) {
		this.technicalSystemStateEvaluation = tsse;
		String agentName = this.optionModelController.getControllingAgent()==null ? "-" : this.optionModelController.getControllingAgent().getLocalName();
		System.out.println("[" + agentName + "] " + tsse.getGlobalTime() + " ms: " + tsse.getStateID() + " " + tsse.getIOlist());
	}
}

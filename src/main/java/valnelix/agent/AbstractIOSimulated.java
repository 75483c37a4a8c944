package valnelix.agent;

import agentgui.envModel.graph.networkModel.NetworkModel;
import agentgui.simulationService.transaction.EnvironmentNotification;

import energy.FixedVariableList;
import energy.evaluation.AbstractEvaluationStrategyRT;
import energy.optionModel.TechnicalSystemStateEvaluation;

import jade.core.behaviours.TickerBehaviour;

/**
 * The IO of an energy agent whose system is simulated. It starts in the evaluation start state of
 * the option model; each tick is one step, in which the real-time strategy of the option model
 * chooses the next state from the measurements of the current one.
 */
public abstract class AbstractIOSimulated extends TickerBehaviour implements EnergyAgentIO {

	private static final long serialVersionUID = 4285916093371620498L;

	/** The length of a simulation step in ms. */
	public static final long STEP_LENGTH = 1000;

	private AbstractEnergyAgent energyAgent;
	private TechnicalSystemStateEvaluation currentState;
	private FixedVariableList measurementsFromSystem;
	private FixedVariableList setPointsToSystem;

	/**
	 * Instantiates a new simulated IO.
	 * @param agent the energy agent
	 */
	public AbstractIOSimulated(AbstractEnergyAgent agent) {
		super(agent, STEP_LENGTH);
		this.energyAgent = agent;
	}

	/* (non-Javadoc)
	 * @see jade.core.behaviours.Behaviour#onStart()
	 */
	@Override
	public void onStart() {
		AbstractInternalDataModel internalDataModel = this.energyAgent.getInternalDataModel();
		this.prepareForSimulation(internalDataModel.getNetworkModel());
		this.currentState = new TechnicalSystemStateEvaluation(internalDataModel.getOptionModelController().getEvaluationStateList().get(0), null, 0);
		super.onStart();
	}

	/* (non-Javadoc)
	 * @see jade.core.behaviours.TickerBehaviour#onTick()
	 */
	@Override
	protected void onTick() {
		FixedVariableList measurements = this.currentState.getIOlist();
		if (this.commitMeasurementsToAgentsManually()==false) {
			this.setMeasurementsFromSystem(measurements);
		} else {
			this.measurementsFromSystem = measurements;
		}
		AbstractEvaluationStrategyRT strategy = this.energyAgent.getInternalDataModel().getOptionModelController().getEvaluationStrategyRT();
		strategy.setMeasurementsFromSystem(measurements);
		strategy.setTechnicalSystemStateEvaluation(this.currentState);
		strategy.setEvaluationStepEndTime(this.currentState.getGlobalTime() + STEP_LENGTH);
		strategy.runEvaluation();
		this.currentState = strategy.getTechnicalSystemStateEvaluation();
		this.setSetPointsToSystem(this.currentState.getIOlist());
	}

	/**
	 * Handles a notification of the simulation environment.
	 * @param notification the notification
	 * @return the notification
	 */
	protected EnvironmentNotification onEnvironmentNotification(EnvironmentNotification notification) {
		return notification;
	}

	/**
	 * Says whether the measurements are handed to the agent by the subclass itself.
	 * @return true, if they are not handed to the internal data model here
	 */
	protected abstract boolean commitMeasurementsToAgentsManually();

	/**
	 * Prepares the simulation of the system.
	 * @param networkModel the network model
	 */
	protected abstract void prepareForSimulation(NetworkModel networkModel);

	/* (non-Javadoc)
	 * @see valnelix.agent.EnergyAgentIO#getMeasurementsFromSystem()
	 */
	@Override
	public FixedVariableList getMeasurementsFromSystem() {
		return measurementsFromSystem;
	}
	/* (non-Javadoc)
	 * @see valnelix.agent.EnergyAgentIO#setMeasurementsFromSystem(energy.FixedVariableList)
	 */
	@Override
	public void setMeasurementsFromSystem(FixedVariableList newMeasurements) {
		this.measurementsFromSystem = newMeasurements;
		this.energyAgent.getInternalDataModel().setMeasurementsFromSystem(newMeasurements);
	}
	/* (non-Javadoc)
	 * @see valnelix.agent.EnergyAgentIO#getSetPointsToSystem()
	 */
	@Override
	public FixedVariableList getSetPointsToSystem() {
		return setPointsToSystem;
	}
	/* (non-Javadoc)
	 * @see valnelix.agent.EnergyAgentIO#setSetPointsToSystem(energy.FixedVariableList)
	 */
	@Override
	public void setSetPointsToSystem(FixedVariableList setPointsToSystem) {
		this.setPointsToSystem = setPointsToSystem;
	}
}

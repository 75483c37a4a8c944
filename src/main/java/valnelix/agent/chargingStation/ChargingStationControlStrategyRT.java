package valnelix.agent.chargingStation;

import energy.FixedVariableList;
import energy.OptionModelController;
import energy.evaluation.AbstractEvaluationStrategyRT;
import energy.evaluation.TechnicalSystemStateDeltaEvaluation;
import energy.evaluation.TechnicalSystemStateDeltaHelper;
import energy.optionModel.FixedInteger;
import energy.optionModel.SystemVariableDefinitionStaticModel;
import energy.optionModel.TechnicalSystemStateEvaluation;

import valnelix.deployment.dataModel.AgentOperatingMode;
import valnelix.globalDataModel.ontology.ElectricalMeasurement;
import valnelix.globalDataModel.ontology.TriPhaseElectricalNodeState;

import java.util.Vector;

/**
 * This class implements a control strategy for the 
 * {@link ChargingStationAgent}. It considers the {@link ChargingStationOperatingState}
 * in its decisions. Therfore, the current operation mode (manual or automatic) 
 * of the agents has to be preadjusted. 
 * <p>
 * In manual mode, the control strategy looks for measured actions triggered by the user.
 * The operating state of the agent is adapted to the requested switching operation,
 * if such an action can be identified in the array of possible actions.
 * <p>
 * If the agent operates in automatic mode, the control strategy uses the sensor data 
 * provided by the {@link InternalDataModel}. If no sensor data is available, 
 * the idle state is chosen.
 *
 */
public class ChargingStationControlStrategyRT extends AbstractEvaluationStrategyRT {

	private static final double THRESHOLD_FOR_CHARGING = 235.0;

	private boolean debug = false;
	
	private ChargingStationAgent chargingStationAgent;
	private AgentOperatingMode agentOperatingMode;
	private InternalDataModel internalDataModel;
	private boolean firstStrategyExecution = true;

	private ChargingStationDataModel chargingStationDataModel;
	
	/**
	 * Instantiates a new charging station control strategy rt.
	 *
	 * @param optionModelController the optionModelController
	 */
	public ChargingStationControlStrategyRT(OptionModelController optionModelController) {
		super(optionModelController);
		
		// --- Store a reference to the static variables of the OptionModel -----------
		SystemVariableDefinitionStaticModel sysVarDefStaticModel =
			(SystemVariableDefinitionStaticModel) optionModelController.getSystemVariableDefinition(optionModelController.getTechnicalSystem().getSystemVariables(), "StaticParameters");
		this.chargingStationDataModel = (ChargingStationDataModel) optionModelController.getStaticModelInstance(sysVarDefStaticModel);
	}


	
	
	/* (non-Javadoc)
	 * @see energy.evaluation.AbstractEvaluationStrategyRT#getInitialStateAdaption()
	 */
	@Override
	public InitialStateAdaption getInitialStateAdaption() {
		return InitialStateAdaption.TemporalMoveToStateDurationsEnd;
	}
	
	/**
	 * Gets a reference or the instance of the current agent.
	 *
	 * @return the charging station agent
	 */
	private ChargingStationAgent getChargingStationAgent() {
		if (chargingStationAgent==null) {
			chargingStationAgent = (ChargingStationAgent) optionModelController.getControllingAgent();
		}
		return chargingStationAgent;
	}
	private InternalDataModel getInternalDataModel() {
		if (internalDataModel == null) {
			internalDataModel = getChargingStationAgent().getInternalDataModel();
		}
		
		return internalDataModel;
	}
	private AgentOperatingMode getAgentOperatingMode() {
		if (agentOperatingMode==null) {
			agentOperatingMode = getChargingStationAgent().getAgentOperatingMode();
		}
		return agentOperatingMode;
	}
	/**
	 * Returns if this is the first execution of the strategy.
	 *
	 * @return true, if is first strategy execution
	 */
	public boolean isFirstStrategyExecution() {
		return firstStrategyExecution;
	}
	public void setFirstStrategyExecution(boolean firstStrategyExecution) {
		this.firstStrategyExecution = firstStrategyExecution;
	}

	/* (non-Javadoc)
	 * @see energy.evaluation.AbstractEvaluationStrategyRT#runEvaluation()
	 */
	 @Override
	 public void runEvaluation() {

		if (isFirstStrategyExecution()==true) {
			FixedInteger opMode = (FixedInteger) getMeasurementFromSystem(ChargingStationAgent.VARIABLE_ID_OPERATING_MODE);
			this.getInternalDataModel().getChargingStationOperatingState().setOperatingMode(opMode.getValue());

			FixedInteger chargingState = (FixedInteger) getMeasurementFromSystem(ChargingStationAgent.VARIABLE_ID_CHARGINGSTATION_STATE);
			this.getInternalDataModel().getChargingStationOperatingState().setChargingStationState(chargingState.getValue());
			
			this.setFirstStrategyExecution(false);
		}

			TechnicalSystemStateEvaluation tsse = getTechnicalSystemStateEvaluation();

			while (tsse.getGlobalTime() < evaluationStepEndTime) {

				Vector<TechnicalSystemStateDeltaEvaluation> deltaSteps = this.getAllDeltaEvaluationsStartingFromTechnicalSystemState(tsse);
				if (deltaSteps.size() == 0) {
					System.err.println("No further delta steps possible => interrupt search!");
					break;
				}

				if (getAgentOperatingMode()==AgentOperatingMode.Simulation || getAgentOperatingMode()==AgentOperatingMode.TestBedSimulation) {
					// --- Set the last user settings to the current technical system state --
					FixedInteger opMode = (FixedInteger) this.getMeasurementFromSystem(ChargingStationAgent.VARIABLE_ID_OPERATING_MODE);
					opMode.setValue(this.getInternalDataModel().getChargingStationOperatingState().getOperatingMode());

					FixedInteger batState = (FixedInteger) this.getMeasurementFromSystem(ChargingStationAgent.VARIABLE_ID_CHARGINGSTATION_STATE);
					batState.setValue(this.getInternalDataModel().getChargingStationOperatingState().getChargingStationState());
				}

				TechnicalSystemStateDeltaEvaluation tssDeltaDecision = null;
				int operationMode = ((FixedInteger) getMeasurementFromSystem(ChargingStationAgent.VARIABLE_ID_OPERATING_MODE)).getValue();
				if (operationMode==ChargingStationAgent.OPERATING_MODE_MANUAL) {
					

					// --- In manual mode, we just propagate the chosen battery 
					//     state onto the next technical system state ----------
					FixedInteger chargingStationState = (FixedInteger) ( getMeasurementFromSystem(ChargingStationAgent.VARIABLE_ID_CHARGINGSTATION_STATE));

					deltaSteps = TechnicalSystemStateDeltaHelper.filterTechnicalSystemStateDeltaEvaluation(deltaSteps, 
								 TechnicalSystemStateDeltaHelper.DeltaSelectionBy.IO_List, ChargingStationAgent.VARIABLE_ID_CHARGINGSTATION_STATE, chargingStationState.getValue());
					if (deltaSteps == null || deltaSteps.size() == 0) {
						System.err.println( this.getClass().getName() +  ": Charging Station was " + "manually switched, but no corresponding delta step was found!");
						break;
						
					} else if (deltaSteps.size() == 1){
						// --- Take the single delta step --------------
						tssDeltaDecision = deltaSteps.get(0);
						
					} else {
						System.err.println( this.getClass().getName() +  ": Charging Station was " + "manually switched, but more than one corresponding delta step was found! - Just takting the first now ...");
						tssDeltaDecision = deltaSteps.get(0);
					}
					
					
				} else {
					// --- In automatic mode: Look for a state matching the available sensor data ---

					ElectricalMeasurement currentMeasurement = getChargingStationAgent().getInternalDataModel().getSensorMeasurement();
					FixedVariableList fvl = chargingStationAgent.getInternalDataModel().getMeasurementsFromSystem();
					FixedInteger soc = (FixedInteger) fvl.getVariable(ChargingStationAgent.VARIABLE_ID_SOC);
					// TODO richtigen variable ID für SOC => check
					
					if (currentMeasurement == null) {
						tssDeltaDecision = getDeltaStepForSystemState(deltaSteps, ChargingStationAgent.STATE_ID_IDLE);
						
						if (debug == true) {
							System.err.println(getChargingStationAgent().getLocalName() + ": No sensor data available - cannot make a qualified decission!");
						}
						
					} else {
						TriPhaseElectricalNodeState nodeState = currentMeasurement.getElectricalNodeState();
						float uAverage = (nodeState.getL1().getVoltageAbs() + nodeState.getL2().getVoltageAbs() + nodeState.getL3().getVoltageAbs()) / 3;
						tssDeltaDecision = getDeltaStepForSystemState(deltaSteps, uAverage >= THRESHOLD_FOR_CHARGING ? ChargingStationAgent.STATE_ID_CHARGE : ChargingStationAgent.STATE_ID_IDLE);
					}
				}
				
				
				if (tssDeltaDecision == null) {
					// --- Stop processing ----------
					System.err.println("[" + this.getClass().getSimpleName() + "]: No valid subsequent state found!");
					break;
					
				} else  {

					// --- Continue with the next state ---------------------
					TechnicalSystemStateEvaluation tsseNext = getNextTechnicalSystemStateEvaluation(tsse, tssDeltaDecision);
					if (tsseNext == null) {
						System.err.println("Error while using selected delta => interrupt search!");
						break;
					} 
							
					// --- Adjust internal TSS step count ---------------------
					tsse = tsseNext;
					setTechnicalSystemStateEvaluation(tsse);
					setIntermediateStateToResult(tsse);
							
					// --- Propagate the current battery state to the agent
					String batteryStateId = tsse.getStateID();
					if (batteryStateId.equalsIgnoreCase(ChargingStationAgent.STATE_ID_CHARGE)) {
						this.getInternalDataModel().getChargingStationOperatingState().setChargingStationState(ChargingStationAgent.CHARGINGSTATION_STATE_CHARGE);
						
					} else if (batteryStateId.equalsIgnoreCase(ChargingStationAgent.STATE_ID_IDLE)) {
						this.getInternalDataModel().getChargingStationOperatingState().setChargingStationState(ChargingStationAgent.CHARGINGSTATION_STATE_IDLE);
					}
				}
				
			} // --- End while loop ---
			
		}
	

	/**
	 * Returns the {@link TechnicalSystemStateDeltaEvaluation} for the specified system state (name).
	 *
	 * @param deltaSteps the delta steps
	 * @param systemState the system state to look for
	 * @return the matching {@link TechnicalSystemStateDeltaEvaluation} or null
	 */
	private TechnicalSystemStateDeltaEvaluation getDeltaStepForSystemState(Vector<TechnicalSystemStateDeltaEvaluation> deltaSteps, String systemState) {
		for (TechnicalSystemStateDeltaEvaluation deltaStep : deltaSteps) {
			
			TechnicalSystemStateEvaluation tsse = deltaStep.getTechnicalSystemStateEvaluation();
			if (tsse.getStateID().equals(systemState)==true) {
				return deltaStep;
			}
		}
		return null;
	}

}

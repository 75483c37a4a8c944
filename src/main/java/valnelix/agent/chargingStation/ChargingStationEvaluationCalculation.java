/*
 * Reads a charging station's measured power from each technical system state and turns it into
 * per-phase values for evaluation. calculate looks up the "ActualPower" variable, keeps it, and
 * sets active power to a third of it with reactive power zero. getRatedPower returns that stored
 * value; until one has been stored, it falls back to the max load current of the static data
 * model, which is fetched lazily through the "StaticParameters" system variable. The measurement,
 * data-series and cost methods do no work and return null or zero.
 */
package valnelix.agent.chargingStation;

import energy.OptionModelController;
import energy.calculations.AbstractEvaluationCalculation;
import energy.optionModel.Connectivity;
import energy.optionModel.CostFunctionDataSeries;
import energy.optionModel.FixedDouble;
import energy.optionModel.FixedVariable;
import energy.optionModel.InputMeasurement;
import energy.optionModel.SystemVariableDefinition;
import energy.optionModel.SystemVariableDefinitionStaticModel;
import energy.optionModel.TechnicalInterface;
import energy.optionModel.TechnicalSystemState;
import energy.optionModel.TechnicalSystemStateEvaluation;

public class ChargingStationEvaluationCalculation extends AbstractEvaluationCalculation{

    public static final String VARIABLE_ID_ACTUAL_POWER = "ActualPower";
    private ChargingStationDataModel chargingStationDataModel;
    private Double actualPower;
    /**
     * Both power fields start at zero and change only when calculate finds the ActualPower
     * variable.
     */
    double activePower;
    double reactivePower;

    /**
     * Resolves and caches the data model on first use; while no controller is available it returns
     * null, and later calls try again.
     */
    private ChargingStationDataModel getChargingStationDataModel() {
        if (chargingStationDataModel == null) {
            OptionModelController omc = getOptionModelController();
            if (omc != null) {
                SystemVariableDefinitionStaticModel sysVarDefStaticModel = (SystemVariableDefinitionStaticModel) getOptionModelController().getSystemVariableDefinition(getOptionModelController().getTechnicalSystem().getSystemVariables(), "StaticParameters");
                chargingStationDataModel = (ChargingStationDataModel) getOptionModelController().getStaticModelInstance(sysVarDefStaticModel);
            }
        }
        return chargingStationDataModel;
    }
    public double getRatedPower() {
        if (actualPower == null) {
            // The fallback is written into actualPower, so later calls return it until calculate
            // overwrites it.
            this.actualPower=getChargingStationDataModel().getMaxLoadCurrent();
        }
        return this.actualPower;
    }

    public double getActivePower() {
        return this.activePower;
    }
    public double getReactivePower() {
        return this.reactivePower;
    }
    public InputMeasurement getInputMeasurement(SystemVariableDefinition sysVarDef) {
        return null;
    }

    public void updateInputMeasurement(TechnicalSystemState tss, FixedVariable variableToUpdate) {

    }

    public CostFunctionDataSeries getCostFunctionDataSeries(String profileName, Connectivity connectivity) {
        return null;
    }

    public double getAmountCosts(TechnicalInterface jarInverterAcTi, Connectivity connectivity, long startTime, long endTime, double amountStart, double amountEnd) {
        return 0;
    }
    public double getStateCosts(TechnicalSystemStateEvaluation tsse) {
        return 0;
    }
    public void calculate(TechnicalSystemState tss) {

        FixedVariable fixedVariableActualPower = getOptionModelController().getVariableState(tss.getIOlist(), VARIABLE_ID_ACTUAL_POWER);
        // If the state has no ActualPower variable, all three stored values keep their previous
        // contents.
        if (fixedVariableActualPower != null) {
            this.actualPower =((FixedDouble)fixedVariableActualPower).getValue();
            // Splits the total evenly over three phases, e.g. an ActualPower of 12000 gives 4000
            // per phase.
            this.activePower=this.actualPower/3;
            this.reactivePower=0;
        }
    }

}

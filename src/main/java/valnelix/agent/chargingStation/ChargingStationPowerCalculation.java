package valnelix.agent.chargingStation;

import energy.OptionModelController;
import energy.UnitConverter;
import energy.calculations.AbstractOptionModelCalculation;
import energy.optionModel.AbstractInterfaceFlow;
import energy.optionModel.Duration;
import energy.optionModel.EnergyAmount;
import energy.optionModel.EnergyFlowInWatt;
import energy.optionModel.EnergyStorageInterface;
import energy.optionModel.EnergyUnitFactorPrefixSI;
import energy.optionModel.StorageLoadEnergy;
import energy.optionModel.SystemVariableDefinitionStaticModel;
import energy.optionModel.TechnicalInterface;
import energy.optionModel.TechnicalInterfaceConfiguration;
import energy.optionModel.TechnicalSystemState;
import energy.optionModel.TechnicalSystemStateEvaluation;
import energy.optionModel.TimeUnit;

import java.util.List;

/**
 * An {@linkplain OptionModel} consists of {@linkplain OptionModelState}s that
 * have {@linkplain TechnicalSystemState}s. These TechnicalSystemStates can have
 * an option model calculation, which is used here. This
 * calculation is used to get the active and reactive power flow from
 * a TechnicalSystemStateEvaluation that represents a new state of a charging station
 * with a {@linkplain ChargingStationDataModel}.
 */
public class ChargingStationPowerCalculation extends AbstractOptionModelCalculation {

    /**
     * When true, executeCalculation prints each computed power value to standard output.
     */
    private boolean debug = false;


    private TechnicalSystemStateEvaluation tsse_old;

    /**
     * These are single reused instances. Each executeCalculation overwrites their values, so
     * callers holding a reference see later results.
     */
    private EnergyFlowInWatt p, q;

    private ChargingStationDataModel chargingStationDataModel;
    private EnergyAmount storageCapacity;

    private EnergyStorageInterface storageInterface;

    /**
     * Constructor to store the reference to the OptionModelController and to
     * get the chargingStationDataModel.
     *
     * @param optionModelController the OptionModelController for the TechnicalSystem
     */
    public ChargingStationPowerCalculation(OptionModelController optionModelController) {
        super(optionModelController);

        SystemVariableDefinitionStaticModel sysVarDefStaticModel = (SystemVariableDefinitionStaticModel) this.optionModelController.getSystemVariableDefinition(this.optionModelController.getTechnicalSystem().getSystemVariables(), "StaticParameters");
        this.chargingStationDataModel = (ChargingStationDataModel) this.optionModelController.getStaticModelInstance(sysVarDefStaticModel);

    }


    /**
     * This method returns a reference to the electricity storage interface.
     *
     * @return the storage interface
     */
    private EnergyStorageInterface getStorageInterface() {
        if (this.storageInterface == null) {
            // Uses the configuration of the first evaluation state and its first storage
            // interface. An empty list throws IndexOutOfBoundsException. The result is cached
            // after the first lookup.
            TechnicalSystemState tss = this.optionModelController.getEvaluationStateList().get(0);
            TechnicalInterfaceConfiguration tic = this.optionModelController.getTechnicalInterfaceConfiguration(tss.getConfigID());

            List<EnergyStorageInterface> elecStorageInterfaces = this.optionModelController.getStorageInterfaces(tic);
            this.storageInterface = elecStorageInterfaces.get(0);
        }
        return this.storageInterface;
    }


    /**
     * This method returns the {@linkplain EnergyAmount}, how much energy can be
     * stored in an electricity storage interface. This energy storage capacity
     * is used for the computation of the state of charge. The energy storage
     * capacity is requested from the storage interface.
     *
     * @return the storage capacity
     */
    private EnergyAmount getStorageCapacity() {
        // Cached on first use, so later capacity changes on the interface are not picked up.
        if (this.storageCapacity == null) {
            this.storageCapacity = this.getStorageInterface().getCapacity();
        }
        return this.storageCapacity;
    }


    /**
     * This method returns the state of charge of the given electricity storage
     * load, based on the storage capacity.
     *
     * @param electricityStorageLoad the amount of stored electricity
     * @return the state of charge in percent
     */
    private double getStateOfCharge(EnergyAmount electricityStorageLoad) {
        // Both values are converted to watt-hours without prefix, so the ratio has no unit. For
        // example, 15 kWh stored in 60 kWh capacity gives 25. A zero capacity yields Infinity or
        // NaN rather than an exception.
        double sl = UnitConverter.convertEnergyAmount(electricityStorageLoad, EnergyUnitFactorPrefixSI.NONE_0, TimeUnit.HOUR_H);
        double sc = UnitConverter.convertEnergyAmount(this.getStorageCapacity(), EnergyUnitFactorPrefixSI.NONE_0, TimeUnit.HOUR_H);
        return (sl / sc) * 100;
    }


    /**
     * This method returns the {@linkplain EnergyAmount}, how much energy is
     * stored in an electricity storage interface.
     *
     * @param tsse the tsse for which the electricity storage load has to be
     *             determined
     * @return the current electricity storage load
     */
    private EnergyAmount getStorageLoad(TechnicalSystemStateEvaluation tsse) {
        EnergyAmount electricityStorageLoad = null;

        // A root TSSE reads its own "P1" load and falls back to the interface's current load. A
        // child reads the load from its parent instead. If the parent has none, null is returned,
        // so callers must handle null.
        if (tsse.getParent() == null) {
            // --- The first TechnicalSystemStateEvaluation in the
            // simulation series below the current OptionModelState
            StorageLoadEnergy sle = (StorageLoadEnergy) this.optionModelController.getStorageLoad(tsse, "P1");
            if (sle == null) {
                electricityStorageLoad = this.getStorageInterface().getCurrentLoad();
            } else {
                electricityStorageLoad = sle.getStorageLoad();
            }

        } else {
            // --- Information stored in the parent TechnicalSystemStateEvaluation
            // Here, the charge state that was the basis of the current TSSE can
            // be extracted from the parent TechnicalSystemStateEvaluation
            StorageLoadEnergy sle = (StorageLoadEnergy) this.optionModelController.getStorageLoad(tsse.getParent(), "P1");
            if (sle == null) {
                System.err.println("Could not get current storage load!");
            } else {
                electricityStorageLoad = sle.getStorageLoad();
            }
        }
        return electricityStorageLoad;
    }


    /**
     * This method executes the core calculation of the charging station.
     * A constant value is used as active power while charging, reactive power is zero.
     *
     * @param tsse the TSSE for which the power is to be calculated
     */
    private void executeCalculation(TechnicalSystemStateEvaluation tsse) {
        // Fixed three-phase charging power of 20 kW, giving 20000 / 3 ≈ 6666.67 W per phase.
        double triPhasePower = 20000d;
        double dPowerCalc = (triPhasePower / 3); // power per phase
        double dPower = 0.0;
        // State IDs are compared case-insensitively, and any state other than "idle" or "charge"
        // yields 0 W. A null state ID throws NullPointerException.
        if ((tsse.getStateID()).equalsIgnoreCase("idle")) {
            dPower = 0;
        } else if (tsse.getStateID().equalsIgnoreCase("charge")) {
            dPower = dPowerCalc;
        }

        if (this.debug)
            System.out.println("[" + this.getClass().getSimpleName() + "] Power Flow " + dPower);

        // Results are written into the shared p and q instances rather than returned.
        this.getp().setValue(dPower);
        this.getq().setValue(0.0);
    }


    /**
     * Runs the calculation for the state and returns a new zero flow for every interface. The
     * charging power is exposed only through getp() and getq().
     */
    @Override
    public AbstractInterfaceFlow getEnergyOrGoodFlow(TechnicalSystemStateEvaluation tsse, TechnicalInterface ti, boolean isManualConfiguration) {
        this.executeCalculation(tsse);
        // --- zero flow for every interface ---
        EnergyFlowInWatt eFlow = new EnergyFlowInWatt();
        eFlow.setValue(0.0);
        eFlow.setSIPrefix(EnergyUnitFactorPrefixSI.NONE_0);
        return eFlow;
    }

    /**
     * Created lazily with no SI prefix, so the value is in plain watts.
     */
    public EnergyFlowInWatt getp() {
        if (p == null) {
            p = new EnergyFlowInWatt();
            p.setSIPrefix(EnergyUnitFactorPrefixSI.NONE_0);
        }
        return p;
    }

    public EnergyFlowInWatt getq() {
        if (q == null) {
            q = new EnergyFlowInWatt();
            q.setSIPrefix(EnergyUnitFactorPrefixSI.NONE_0);
        }
        return q;
    }

    @Override
    public EnergyFlowInWatt getEnergyFlowForLosses(TechnicalSystemStateEvaluation tsse) {
        return null;
    }

    @Override
    public Duration getDuration(DurationType durationType, TechnicalSystemStateEvaluation tsse) {
        return null;
    }


    private ChargingStationDataModel getChargingStationDataModel() {
        return chargingStationDataModel;
    }

    private void setChargingStationDataModel(ChargingStationDataModel chargingStationDataModel) {
        this.chargingStationDataModel = chargingStationDataModel;
    }



}

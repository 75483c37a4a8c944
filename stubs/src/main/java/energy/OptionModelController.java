package energy;

import energy.calculations.AbstractEvaluationCalculation;
import energy.calculations.AbstractOptionModelCalculation;
import energy.evaluation.AbstractEvaluationStrategyRT;
import energy.optionModel.AbstractInterfaceFlow;
import energy.optionModel.EnergyStorageInterface;
import energy.optionModel.FixedVariable;
import energy.optionModel.StorageLoadEnergy;
import energy.optionModel.SystemVariableDefinition;
import energy.optionModel.SystemVariableDefinitionStaticModel;
import energy.optionModel.TechnicalInterface;
import energy.optionModel.TechnicalInterfaceConfiguration;
import energy.optionModel.TechnicalSystem;
import energy.optionModel.TechnicalSystemState;
import energy.optionModel.TechnicalSystemStateEvaluation;

import jade.core.Agent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the energy option model library: the controller of a {@link TechnicalSystem}. It
 * looks up the parts of the model and creates one instance each of the calculation, evaluation
 * calculation and real-time strategy whose class names the technical system holds.
 */
public class OptionModelController {

	private TechnicalSystem technicalSystem;
	private Agent controllingAgent;

	private AbstractOptionModelCalculation optionModelCalculation;
	private AbstractEvaluationCalculation evaluationCalculation;
	private AbstractEvaluationStrategyRT evaluationStrategyRT;

	/** @return the technical system */
	public TechnicalSystem getTechnicalSystem() {
		return technicalSystem;
	}
	/** @param technicalSystem the technical system */
	public void setTechnicalSystem(TechnicalSystem technicalSystem) {
		this.technicalSystem = technicalSystem;
	}
	/** @return the agent that controls the system */
	public Agent getControllingAgent() {
		return controllingAgent;
	}
	/** @param controllingAgent the agent that controls the system */
	public void setControllingAgent(Agent controllingAgent) {
		this.controllingAgent = controllingAgent;
	}

	/**
	 * Returns the system variable definition with the given id.
	 * @param sysVarDefs the definitions to search
	 * @param variableID the variable id
	 * @return the definition or null
	 */
	public SystemVariableDefinition getSystemVariableDefinition(List<SystemVariableDefinition> sysVarDefs, String variableID) {
		for (SystemVariableDefinition sysVarDef : sysVarDefs) {
			if (sysVarDef.getVariableID().equals(variableID)) {
				return sysVarDef;
			}
		}
		return null;
	}
	/**
	 * Returns the static data model of a static model system variable.
	 * @param sysVarDefStaticModel the system variable
	 * @return the static data model
	 */
	public Serializable getStaticModelInstance(SystemVariableDefinitionStaticModel sysVarDefStaticModel) {
		return sysVarDefStaticModel.getStaticDataModel();
	}
	/**
	 * Returns the value of the variable with the given id in an IO list.
	 * @param ioList the IO list
	 * @param variableID the variable id
	 * @return the variable value or null
	 */
	public FixedVariable getVariableState(FixedVariableList ioList, String variableID) {
		return ioList.getVariable(variableID);
	}
	/** @return the evaluation start states */
	public List<TechnicalSystemState> getEvaluationStateList() {
		return this.technicalSystem.getEvaluationStateList();
	}
	/**
	 * Returns the interface configuration with the given id.
	 * @param configID the configuration id
	 * @return the configuration or null
	 */
	public TechnicalInterfaceConfiguration getTechnicalInterfaceConfiguration(String configID) {
		for (TechnicalInterfaceConfiguration tic : this.technicalSystem.getInterfaceConfigurations()) {
			if (tic.getConfigID().equals(configID)) {
				return tic;
			}
		}
		return null;
	}
	/**
	 * Returns the storage interfaces of a configuration.
	 * @param tic the interface configuration
	 * @return the storage interfaces
	 */
	public List<EnergyStorageInterface> getStorageInterfaces(TechnicalInterfaceConfiguration tic) {
		List<EnergyStorageInterface> storageInterfaces = new ArrayList<EnergyStorageInterface>();
		for (TechnicalInterface ti : tic.getTechnicalInterfaces()) {
			if (ti instanceof EnergyStorageInterface) {
				storageInterfaces.add((EnergyStorageInterface) ti);
			}
		}
		return storageInterfaces;
	}
	/**
	 * Returns the storage load of an interface in a state.
	 * @param tsse the state
	 * @param interfaceID the interface id
	 * @return the storage load or null
	 */
	public AbstractInterfaceFlow getStorageLoad(TechnicalSystemStateEvaluation tsse, String interfaceID) {
		for (AbstractInterfaceFlow flow : tsse.getUsageOfInterfaces()) {
			if (flow instanceof StorageLoadEnergy && flow.getInterfaceID().equals(interfaceID)) {
				return flow;
			}
		}
		return null;
	}

	/** @return the calculation of the technical system */
	public AbstractOptionModelCalculation getOptionModelCalculation() {
		if (this.optionModelCalculation==null) {
			this.optionModelCalculation = (AbstractOptionModelCalculation) this.newInstance(this.technicalSystem.getCalculationClass(), true);
		}
		return this.optionModelCalculation;
	}
	/** @return the evaluation calculation of the technical system */
	public AbstractEvaluationCalculation getEvaluationCalculation() {
		if (this.evaluationCalculation==null) {
			this.evaluationCalculation = (AbstractEvaluationCalculation) this.newInstance(this.technicalSystem.getEvaluationCalculationClass(), false);
			this.evaluationCalculation.setOptionModelController(this);
		}
		return this.evaluationCalculation;
	}
	/** @return the real-time strategy of the technical system */
	public AbstractEvaluationStrategyRT getEvaluationStrategyRT() {
		if (this.evaluationStrategyRT==null) {
			this.evaluationStrategyRT = (AbstractEvaluationStrategyRT) this.newInstance(this.technicalSystem.getEvaluationStrategyRTClass(), true);
		}
		return this.evaluationStrategyRT;
	}
	/**
	 * Creates an instance of the given class.
	 * @param className the class name
	 * @param withController true, if the constructor takes this controller
	 * @return the new instance
	 */
	private Object newInstance(String className, boolean withController) {
		try {
			Class<?> clazz = Class.forName(className);
			if (withController==true) {
				return clazz.getConstructor(OptionModelController.class).newInstance(this);
			}
			return clazz.getConstructor().newInstance();
		} catch (ReflectiveOperationException roEx) {
			throw new IllegalStateException("Could not create an instance of " + className, roEx);
		}
	}
}

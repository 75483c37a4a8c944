package energy.optionModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the energy option model library: the option model of a technical system, with its
 * system variables, states, interface configurations, evaluation start states and the classes of
 * its calculation, evaluation calculation and real-time strategy.
 */
public class TechnicalSystem implements Serializable {

	private static final long serialVersionUID = 2891150768196823185L;

	private List<SystemVariableDefinition> systemVariables = new ArrayList<SystemVariableDefinition>();
	private List<TechnicalSystemState> technicalSystemStates = new ArrayList<TechnicalSystemState>();
	private List<TechnicalInterfaceConfiguration> interfaceConfigurations = new ArrayList<TechnicalInterfaceConfiguration>();
	private List<TechnicalSystemState> evaluationStateList = new ArrayList<TechnicalSystemState>();
	private String calculationClass;
	private String evaluationCalculationClass;
	private String evaluationStrategyRTClass;

	/** @return the system variables */
	public List<SystemVariableDefinition> getSystemVariables() {
		return systemVariables;
	}
	/** @return the states the system can take */
	public List<TechnicalSystemState> getTechnicalSystemStates() {
		return technicalSystemStates;
	}
	/** @return the interface configurations */
	public List<TechnicalInterfaceConfiguration> getInterfaceConfigurations() {
		return interfaceConfigurations;
	}
	/** @return the evaluation start states */
	public List<TechnicalSystemState> getEvaluationStateList() {
		return evaluationStateList;
	}
	/** @return the class name of the calculation */
	public String getCalculationClass() {
		return calculationClass;
	}
	/** @param calculationClass the class name of the calculation */
	public void setCalculationClass(String calculationClass) {
		this.calculationClass = calculationClass;
	}
	/** @return the class name of the evaluation calculation */
	public String getEvaluationCalculationClass() {
		return evaluationCalculationClass;
	}
	/** @param evaluationCalculationClass the class name of the evaluation calculation */
	public void setEvaluationCalculationClass(String evaluationCalculationClass) {
		this.evaluationCalculationClass = evaluationCalculationClass;
	}
	/** @return the class name of the real-time strategy */
	public String getEvaluationStrategyRTClass() {
		return evaluationStrategyRTClass;
	}
	/** @param evaluationStrategyRTClass the class name of the real-time strategy */
	public void setEvaluationStrategyRTClass(String evaluationStrategyRTClass) {
		this.evaluationStrategyRTClass = evaluationStrategyRTClass;
	}
}

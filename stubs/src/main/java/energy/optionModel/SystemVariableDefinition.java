package energy.optionModel;

import java.io.Serializable;

/**
 * Stand-in for the energy option model library: the definition of a system variable.
 */
public class SystemVariableDefinition implements Serializable {

	private static final long serialVersionUID = 3311093394717590281L;

	private String variableID;

	/**
	 * Instantiates a new system variable definition.
	 * @param variableID the variable id
	 */
	public SystemVariableDefinition(String variableID) {
		this.variableID = variableID;
	}
	/** @return the variable id */
	public String getVariableID() {
		return variableID;
	}
}

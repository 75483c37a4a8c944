package energy;

import energy.optionModel.FixedVariable;

import java.util.ArrayList;

/**
 * Stand-in for the energy option model library: a list of variable values.
 */
public class FixedVariableList extends ArrayList<FixedVariable> {

	private static final long serialVersionUID = -2983424393006271006L;

	/**
	 * Returns the value of the variable with the given id.
	 * @param variableID the variable id
	 * @return the variable value or null
	 */
	public FixedVariable getVariable(String variableID) {
		for (FixedVariable fixedVariable : this) {
			if (fixedVariable.getVariableID().equals(variableID)) {
				return fixedVariable;
			}
		}
		return null;
	}
}

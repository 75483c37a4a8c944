package energy.evaluation;

import energy.optionModel.FixedDouble;
import energy.optionModel.FixedInteger;
import energy.optionModel.FixedVariable;

import java.util.Vector;

/**
 * Stand-in for the energy option model library: filters delta steps.
 */
public class TechnicalSystemStateDeltaHelper {

	/** What delta steps are selected by. */
	public enum DeltaSelectionBy {
		IO_List
	}

	/**
	 * Returns the delta steps whose new state holds the given value of a variable.
	 * @param deltaSteps the delta steps
	 * @param deltaSelectionBy what the steps are selected by
	 * @param variableID the variable id
	 * @param value the value
	 * @return the matching delta steps
	 */
	public static Vector<TechnicalSystemStateDeltaEvaluation> filterTechnicalSystemStateDeltaEvaluation(Vector<TechnicalSystemStateDeltaEvaluation> deltaSteps, DeltaSelectionBy deltaSelectionBy, String variableID, double value) {
		Vector<TechnicalSystemStateDeltaEvaluation> filtered = new Vector<TechnicalSystemStateDeltaEvaluation>();
		for (TechnicalSystemStateDeltaEvaluation deltaStep : deltaSteps) {
			FixedVariable fixedVariable = deltaStep.getTechnicalSystemStateEvaluation().getIOlist().getVariable(variableID);
			if (fixedVariable instanceof FixedInteger && ((FixedInteger) fixedVariable).getValue()==value) {
				filtered.add(deltaStep);
			} else if (fixedVariable instanceof FixedDouble && ((FixedDouble) fixedVariable).getValue()==value) {
				filtered.add(deltaStep);
			}
		}
		return filtered;
	}
}

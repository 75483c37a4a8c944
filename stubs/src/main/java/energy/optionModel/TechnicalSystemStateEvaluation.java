package energy.optionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the energy option model library: a state that the system reaches at a time, after
 * its parent state, with the flows of its interfaces and its costs.
 */
public class TechnicalSystemStateEvaluation extends TechnicalSystemState {

	private static final long serialVersionUID = 7402467296787016364L;

	private TechnicalSystemStateEvaluation parent;
	private long globalTime;
	private List<AbstractInterfaceFlow> usageOfInterfaces = new ArrayList<AbstractInterfaceFlow>();
	private double stateCosts;

	/**
	 * Instantiates the evaluation of a state: its IO list is a copy of the parent's IO list (if
	 * any) with the values that the state sets.
	 * @param state the state that is reached
	 * @param parent the previous state, null for a start state
	 * @param globalTime the time the state is reached
	 */
	public TechnicalSystemStateEvaluation(TechnicalSystemState state, TechnicalSystemStateEvaluation parent, long globalTime) {
		super(state.getStateID(), state.getConfigID(), state.getDuration());
		this.parent = parent;
		this.globalTime = globalTime;
		if (parent!=null) {
			for (FixedVariable fixedVariable : parent.getIOlist()) {
				this.getIOlist().add(fixedVariable.clone());
			}
		}
		for (FixedVariable fixedVariable : state.getIOlist()) {
			this.getIOlist().remove(this.getIOlist().getVariable(fixedVariable.getVariableID()));
			this.getIOlist().add(fixedVariable.clone());
		}
	}
	/** @return the previous state or null */
	public TechnicalSystemStateEvaluation getParent() {
		return parent;
	}
	/** @return the time the state is reached */
	public long getGlobalTime() {
		return globalTime;
	}
	/** @return the flows of the interfaces */
	public List<AbstractInterfaceFlow> getUsageOfInterfaces() {
		return usageOfInterfaces;
	}
	/** @param stateCosts the costs of the state */
	public void setStateCosts(double stateCosts) {
		this.stateCosts = stateCosts;
	}
}

package energy.optionModel;

import java.io.Serializable;

/**
 * Stand-in for the energy option model library: the value of a system variable, known by its id.
 */
public abstract class FixedVariable implements Serializable, Cloneable {

	private static final long serialVersionUID = -2741417440335587166L;

	private String variableID;

	/** @return the variable id */
	public String getVariableID() {
		return variableID;
	}
	/** @param variableID the variable id */
	public void setVariableID(String variableID) {
		this.variableID = variableID;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public FixedVariable clone() {
		try {
			return (FixedVariable) super.clone();
		} catch (CloneNotSupportedException cnsEx) {
			throw new IllegalStateException(cnsEx);
		}
	}
}

package energy.optionModel;

/**
 * Stand-in for the energy option model library: an integer variable value.
 */
public class FixedInteger extends FixedVariable {

	private static final long serialVersionUID = 7125512412519340735L;

	private int value;

	/** @return the value */
	public int getValue() {
		return value;
	}
	/** @param value the value */
	public void setValue(int value) {
		this.value = value;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return this.getVariableID() + "=" + this.value;
	}
}

package energy.optionModel;

/**
 * Stand-in for the energy option model library: a double variable value.
 */
public class FixedDouble extends FixedVariable {

	private static final long serialVersionUID = -6541771207453557532L;

	private double value;

	/** @return the value */
	public double getValue() {
		return value;
	}
	/** @param value the value */
	public void setValue(double value) {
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

package energy.optionModel;

import energy.FixedVariableList;

import java.io.Serializable;

/**
 * Stand-in for the energy option model library: a state of a technical system with its id, the
 * id of its interface configuration, the IO values it sets and its duration in ms.
 */
public class TechnicalSystemState implements Serializable {

	private static final long serialVersionUID = -7213598786430317391L;

	private String stateID;
	private String configID;
	private long duration;
	private FixedVariableList iOlist = new FixedVariableList();

	/**
	 * Instantiates a new state.
	 * @param stateID the state id
	 * @param configID the id of the interface configuration
	 * @param duration the duration in ms
	 */
	public TechnicalSystemState(String stateID, String configID, long duration) {
		this.stateID = stateID;
		this.configID = configID;
		this.duration = duration;
	}
	/** @return the state id */
	public String getStateID() {
		return stateID;
	}
	/** @return the id of the interface configuration */
	public String getConfigID() {
		return configID;
	}
	/** @return the duration in ms */
	public long getDuration() {
		return duration;
	}
	/** @return the IO values */
	public FixedVariableList getIOlist() {
		return iOlist;
	}
}

package energy.optionModel;

import java.io.Serializable;

/**
 * Stand-in for the energy option model library: what flows through or is held by an interface
 * in a state.
 */
public abstract class AbstractInterfaceFlow implements Serializable {

	private static final long serialVersionUID = 2405549553306016426L;

	private String interfaceID;

	/** @return the interface id */
	public String getInterfaceID() {
		return interfaceID;
	}
	/** @param interfaceID the interface id */
	public void setInterfaceID(String interfaceID) {
		this.interfaceID = interfaceID;
	}
}

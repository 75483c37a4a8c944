package energy.optionModel;

import java.io.Serializable;

/**
 * Stand-in for the energy option model library: an interface of a technical system.
 */
public class TechnicalInterface implements Serializable {

	private static final long serialVersionUID = -2408937916063212335L;

	private String interfaceID;

	/**
	 * Instantiates a new technical interface.
	 * @param interfaceID the interface id
	 */
	public TechnicalInterface(String interfaceID) {
		this.interfaceID = interfaceID;
	}
	/** @return the interface id */
	public String getInterfaceID() {
		return interfaceID;
	}
}

package energy.optionModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the energy option model library: a configuration of the interfaces of a technical
 * system.
 */
public class TechnicalInterfaceConfiguration implements Serializable {

	private static final long serialVersionUID = 1283581342129461398L;

	private String configID;
	private List<TechnicalInterface> technicalInterfaces = new ArrayList<TechnicalInterface>();

	/**
	 * Instantiates a new interface configuration.
	 * @param configID the configuration id
	 */
	public TechnicalInterfaceConfiguration(String configID) {
		this.configID = configID;
	}
	/** @return the configuration id */
	public String getConfigID() {
		return configID;
	}
	/** @return the interfaces */
	public List<TechnicalInterface> getTechnicalInterfaces() {
		return technicalInterfaces;
	}
}

package agentgui.envModel.graph.networkModel;

import java.io.Serializable;

/**
 * Stand-in for the agent workbench host: the settings of a component type.
 */
public class ComponentTypeSettings implements Serializable {

	private static final long serialVersionUID = 5563340620563127434L;

	private String adapterClass;

	/**
	 * Instantiates new component type settings.
	 * @param adapterClass the class name of the type's adapter
	 */
	public ComponentTypeSettings(String adapterClass) {
		this.adapterClass = adapterClass;
	}
	/** @return the class name of the type's adapter */
	public String getAdapterClass() {
		return adapterClass;
	}
}

package agentgui.envModel.graph.networkModel;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * Stand-in for the agent workbench host: the general settings of a network model.
 */
public class GeneralGraphSettings4MAS implements Serializable {

	private static final long serialVersionUID = -1425012427296815428L;

	private TreeMap<String, ComponentTypeSettings> currentCTS = new TreeMap<String, ComponentTypeSettings>();

	/** @return the component type settings by component type */
	public TreeMap<String, ComponentTypeSettings> getCurrentCTS() {
		return currentCTS;
	}
}

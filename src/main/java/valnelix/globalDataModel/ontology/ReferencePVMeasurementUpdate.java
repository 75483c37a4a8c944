package valnelix.globalDataModel.ontology;

import jade.content.AgentAction;

/**
 * An update of the measurements of the reference PV plant.
 */
public class ReferencePVMeasurementUpdate implements AgentAction {

	private static final long serialVersionUID = 4914606606066016432L;

}

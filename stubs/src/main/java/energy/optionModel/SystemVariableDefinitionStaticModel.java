package energy.optionModel;

import java.io.Serializable;

/**
 * Stand-in for the energy option model library: a system variable that holds a static data model.
 */
public class SystemVariableDefinitionStaticModel extends SystemVariableDefinition {

	private static final long serialVersionUID = -2155938917315779062L;

	private Serializable staticDataModel;

	/**
	 * Instantiates a new static model variable.
	 * @param variableID the variable id
	 * @param staticDataModel the static data model
	 */
	public SystemVariableDefinitionStaticModel(String variableID, Serializable staticDataModel) {
		super(variableID);
		this.staticDataModel = staticDataModel;
	}
	/** @return the static data model */
	public Serializable getStaticDataModel() {
		return staticDataModel;
	}
}

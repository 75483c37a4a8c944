package valnelix.agent;

import agentgui.envModel.graph.networkModel.NetworkComponent;
import agentgui.envModel.graph.networkModel.NetworkModel;

import energy.FixedVariableList;
import energy.OptionModelController;
import energy.optionModel.TechnicalSystem;

import jade.core.AID;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Observable;

/**
 * The base of the internal data models of the energy agents: the agent's network model and
 * component, its option model, its phone book and the measurements from its system. Observers
 * are told when the phone book changes.
 */
public abstract class AbstractInternalDataModel extends Observable implements Serializable {

	private static final long serialVersionUID = -6473312941917853296L;

	/** The changes that observers are told of. */
	public enum CHANGED {
		PHONE_BOOK
	}

	private transient AbstractEnergyAgent energyAgent;
	private transient OptionModelController optionModelController;
	private HashMap<String, AID> phoneBook = new HashMap<String, AID>();
	private FixedVariableList measurementsFromSystem;

	/**
	 * Instantiates a new internal data model.
	 * @param energyAgent the energy agent
	 */
	public AbstractInternalDataModel(AbstractEnergyAgent energyAgent) {
		this.energyAgent = energyAgent;
	}

	/** @return the network model, the agent's first start argument */
	public NetworkModel getNetworkModel() {
		return (NetworkModel) this.energyAgent.getArguments()[0];
	}
	/** @return the network component whose id is the agent's local name */
	public NetworkComponent getNetworkComponent() {
		return this.getNetworkModel().getNetworkComponent(this.energyAgent.getLocalName());
	}
	/** @return the controller of the network component's option model */
	public OptionModelController getOptionModelController() {
		if (this.optionModelController==null) {
			this.optionModelController = new OptionModelController();
			this.optionModelController.setTechnicalSystem((TechnicalSystem) this.getNetworkComponent().getDataModel());
			this.optionModelController.setControllingAgent(this.energyAgent);
		}
		return this.optionModelController;
	}
	/** @return the AID of the central agent, whose local name is the agent's third start argument */
	public AID getCentralAgentAID() {
		return new AID((String) this.energyAgent.getArguments()[2], AID.ISLOCALNAME);
	}

	/**
	 * Returns the AID of the given local name from the phone book.
	 * @param localName the local name
	 * @return the AID or null
	 */
	public AID getAidFromPhoneBook(String localName) {
		return this.phoneBook.get(localName);
	}
	/**
	 * Adds an AID to the phone book and tells the observers.
	 * @param aid the AID
	 */
	public void addAidToPhoneBook(AID aid) {
		this.phoneBook.put(aid.getLocalName(), aid);
		this.setChanged();
		this.notifyObservers(CHANGED.PHONE_BOOK);
	}

	/** @return the measurements from the system */
	public FixedVariableList getMeasurementsFromSystem() {
		return measurementsFromSystem;
	}
	/** @param measurementsFromSystem the measurements from the system */
	public void setMeasurementsFromSystem(FixedVariableList measurementsFromSystem) {
		this.measurementsFromSystem = measurementsFromSystem;
	}
}

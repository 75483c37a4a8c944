package valnelix.agent;

import valnelix.agent.behaviour.DefaultMessageReceiveBehaviour;
import valnelix.deployment.dataModel.AgentOperatingMode;

import jade.core.Agent;
import jade.core.behaviours.Behaviour;
import jade.lang.acl.ACLMessage;

import java.util.Observable;
import java.util.Observer;

/**
 * The base class of the energy agents. It is started with the arguments [0] the network model,
 * [1] the {@link AgentOperatingMode} and [2] the local name of the central agent, and creates the
 * real IO on a real test bed, the simulated IO otherwise.
 */
public abstract class AbstractEnergyAgent extends Agent implements Observer {

	private static final long serialVersionUID = 8413569208473014781L;

	private DefaultMessageReceiveBehaviour defaultMessageReceiveBehaviour;
	private Behaviour energyAgentIO;

	/* (non-Javadoc)
	 * @see jade.core.Agent#setup()
	 */
	@Override
	protected void setup() {
		this.getInternalDataModel();
		this.setupEnergyAgent();
		if (this.getAgentOperatingMode()==AgentOperatingMode.TestBedReal) {
			this.energyAgentIO = this.getIOReal();
		} else {
			this.energyAgentIO = this.getIOSimulated();
		}
		this.addBehaviour(this.energyAgentIO);
	}

	/** Sets up the specific energy agent. */
	protected abstract void setupEnergyAgent();

	/** @return the internal data model of the agent */
	public abstract AbstractInternalDataModel getInternalDataModel();

	/** @return a new simulated IO */
	public abstract AbstractIOSimulated getIOSimulated();

	/** @return a new real IO */
	public abstract AbstractIOReal getIOReal();

	/**
	 * Handles a message that the default message receive behaviour took.
	 * @param message the message
	 */
	public abstract void handleIncomingMessage(ACLMessage message);

	/**
	 * Handles an update of an observed object.
	 * @param observable the observed object
	 * @param updateObject the update
	 */
	public abstract void onObserverUpdate(Observable observable, Object updateObject);

	/** @return the IO that was created at setup */
	public EnergyAgentIO getEnergyAgentIO() {
		return (EnergyAgentIO) this.energyAgentIO;
	}

	/** @return the operating mode, the agent's second start argument */
	public AgentOperatingMode getAgentOperatingMode() {
		return (AgentOperatingMode) this.getArguments()[1];
	}

	/** @return the default message receive behaviour of the agent */
	public DefaultMessageReceiveBehaviour getDefaultMessageReceiveBehaviour() {
		if (this.defaultMessageReceiveBehaviour==null) {
			this.defaultMessageReceiveBehaviour = new DefaultMessageReceiveBehaviour(this);
		}
		return this.defaultMessageReceiveBehaviour;
	}

	/* (non-Javadoc)
	 * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
	 */
	@Override
	public void update(Observable observable, Object updateObject) {
		this.onObserverUpdate(observable, updateObject);
	}
}

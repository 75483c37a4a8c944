package valnelix.agent.behaviour;

import valnelix.agent.AbstractEnergyAgent;

import jade.core.behaviours.CyclicBehaviour;
import jade.lang.acl.ACLMessage;
import jade.lang.acl.MessageTemplate;

import java.util.Vector;

/**
 * Takes every message that matches none of the ignored templates and hands it to the energy
 * agent's handleIncomingMessage.
 */
public class DefaultMessageReceiveBehaviour extends CyclicBehaviour {

	private static final long serialVersionUID = -2417785651617733562L;

	private AbstractEnergyAgent energyAgent;
	private Vector<MessageTemplate> ignoreList = new Vector<MessageTemplate>();

	/**
	 * Instantiates a new default message receive behaviour.
	 * @param energyAgent the energy agent
	 */
	public DefaultMessageReceiveBehaviour(AbstractEnergyAgent energyAgent) {
		super(energyAgent);
		this.energyAgent = energyAgent;
	}

	/**
	 * Adds a template of messages that this behaviour leaves to others.
	 * @param messageTemplate the message template
	 */
	public void addMessageTemplateToIgnoreList(MessageTemplate messageTemplate) {
		this.ignoreList.add(messageTemplate);
	}

	/* (non-Javadoc)
	 * @see jade.core.behaviours.Behaviour#action()
	 */
	@Override
	public void action() {
		MessageTemplate ignored = null;
		for (MessageTemplate messageTemplate : this.ignoreList) {
			ignored = ignored==null ? messageTemplate : MessageTemplate.or(ignored, messageTemplate);
		}
		ACLMessage message = ignored==null ? this.myAgent.receive() : this.myAgent.receive(MessageTemplate.not(ignored));
		if (message==null) {
			this.block();
		} else {
			this.energyAgent.handleIncomingMessage(message);
		}
	}
}

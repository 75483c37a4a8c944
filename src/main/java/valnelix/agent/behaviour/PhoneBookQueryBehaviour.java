package valnelix.agent.behaviour;

import valnelix.agent.AbstractEnergyAgent;

import jade.core.AID;
import jade.domain.FIPANames;
import jade.lang.acl.ACLMessage;
import jade.lang.acl.MessageTemplate;
import jade.lang.acl.UnreadableException;
import jade.proto.AchieveREInitiator;

import java.io.IOException;

/**
 * Asks the central agent for the AID of a local name. The answer goes into the phone book of the
 * energy agent's internal data model; the default message receive behaviour leaves it alone.
 */
public class PhoneBookQueryBehaviour extends AchieveREInitiator {

	private static final long serialVersionUID = -1859476391305802627L;

	/**
	 * Instantiates a new phone book query.
	 * @param centralAgent the AID of the central agent
	 * @param searchTerm the name to look for
	 * @param isLocalName true, if the name is a local name
	 */
	public PhoneBookQueryBehaviour(AID centralAgent, String searchTerm, boolean isLocalName) {
		super(null, createQuery(centralAgent, searchTerm, isLocalName));
	}

	/**
	 * Creates the query: a REQUEST whose content object is the AID to look for.
	 * @param centralAgent the AID of the central agent
	 * @param searchTerm the name to look for
	 * @param isLocalName true, if the name is a local name
	 * @return the query
	 */
	private static ACLMessage createQuery(AID centralAgent, String searchTerm, boolean isLocalName) {
		ACLMessage query = new ACLMessage(ACLMessage.REQUEST);
		query.setProtocol(FIPANames.InteractionProtocol.FIPA_REQUEST);
		query.setConversationId("phoneBookQuery-" + searchTerm + "-" + System.nanoTime());
		query.addReceiver(centralAgent);
		try {
			query.setContentObject(new AID(searchTerm, isLocalName ? AID.ISLOCALNAME : AID.ISGUID));
		} catch (IOException ioEx) {
			ioEx.printStackTrace();
		}
		return query;
	}

	/* (non-Javadoc)
	 * @see jade.core.behaviours.Behaviour#onStart()
	 */
	@Override
	public void onStart() {
		super.onStart();
		ACLMessage query = (ACLMessage) this.getDataStore().get(this.REQUEST_KEY);
		((AbstractEnergyAgent) this.myAgent).getDefaultMessageReceiveBehaviour().addMessageTemplateToIgnoreList(MessageTemplate.MatchConversationId(query.getConversationId()));
	}

	/* (non-Javadoc)
	 * @see jade.proto.AchieveREInitiator#handleInform(jade.lang.acl.ACLMessage)
	 */
	@Override
	protected void handleInform(ACLMessage inform) {
		try {
			AID aid = (AID) inform.getContentObject();
			((AbstractEnergyAgent) this.myAgent).getInternalDataModel().addAidToPhoneBook(aid);
		} catch (UnreadableException urEx) {
			System.err.println(this.myAgent.getLocalName() + ": Error reading the phone book answer");
			urEx.printStackTrace();
		}
	}

	/* (non-Javadoc)
	 * @see jade.proto.AchieveREInitiator#handleFailure(jade.lang.acl.ACLMessage)
	 */
	@Override
	protected void handleFailure(ACLMessage failure) {
		System.err.println(this.myAgent.getLocalName() + ": The phone book has no entry for the query " + failure.getConversationId());
	}
}

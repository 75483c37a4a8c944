package stubs;

import jade.core.AID;
import jade.core.Agent;
import jade.core.behaviours.CyclicBehaviour;
import jade.domain.AMSService;
import jade.domain.FIPAAgentManagement.AMSAgentDescription;
import jade.domain.FIPAAgentManagement.SearchConstraints;
import jade.lang.acl.ACLMessage;
import jade.lang.acl.MessageTemplate;

import java.io.IOException;

/**
 * Stand-in for the central agent's phone book. A REQUEST whose content object is an AID is
 * answered with an INFORM holding that agent's full AID when the platform's AMS knows it, else
 * with a FAILURE.
 */
public class CentralAgent extends Agent {

	private static final long serialVersionUID = 2402553453071213380L;

	/* (non-Javadoc)
	 * @see jade.core.Agent#setup()
	 */
	@Override
	protected void setup() {
		this.addBehaviour(new CyclicBehaviour(this) {
			private static final long serialVersionUID = -3712290637066599521L;
			@Override
			public void action() {
				ACLMessage query = myAgent.receive(MessageTemplate.MatchPerformative(ACLMessage.REQUEST));
				if (query==null) {
					this.block();
					return;
				}
				ACLMessage reply = query.createReply();
				reply.setPerformative(ACLMessage.FAILURE);
				try {
					AMSAgentDescription description = new AMSAgentDescription();
					description.setName((AID) query.getContentObject());
					SearchConstraints searchConstraints = new SearchConstraints();
					searchConstraints.setMaxResults(1L);
					AMSAgentDescription[] found = AMSService.search(myAgent, description, searchConstraints);
					if (found.length>0) {
						reply.setPerformative(ACLMessage.INFORM);
						reply.setContentObject(found[0].getName());
					}
				} catch (IOException | jade.lang.acl.UnreadableException | jade.domain.FIPAException ex) {
					ex.printStackTrace();
				}
				myAgent.send(reply);
			}
		});
	}
}

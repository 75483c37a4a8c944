package stubs;

import valnelix.globalDataModel.ontology.ModbusSetpoint;
import valnelix.globalDataModel.ontology.SetModbusSetpoints;
import valnelix.globalDataModel.ontology.ValneLixOntology;

import jade.content.lang.sl.SLCodec;
import jade.content.onto.basic.Action;
import jade.core.Agent;
import jade.core.behaviours.CyclicBehaviour;
import jade.lang.acl.ACLMessage;
import jade.lang.acl.MessageTemplate;

import java.util.TreeMap;

/**
 * Stand-in for the Modbus agent of a real test bed. It decodes SetModbusSetpoints requests (SL,
 * ValneLix ontology) and keeps and prints the value of each register.
 */
public class ModbusAgent extends Agent {

	private static final long serialVersionUID = -4658063925838549211L;

	private TreeMap<Integer, Float> registers = new TreeMap<Integer, Float>();

	/**
	 * Returns the value last written into a register.
	 * @param registerIndex the register index
	 * @return the value or null
	 */
	public Float getRegisterValue(int registerIndex) {
		return this.registers.get(registerIndex);
	}

	/* (non-Javadoc)
	 * @see jade.core.Agent#setup()
	 */
	@Override
	protected void setup() {
		this.getContentManager().registerLanguage(new SLCodec());
		this.getContentManager().registerOntology(ValneLixOntology.getInstance());
		this.addBehaviour(new CyclicBehaviour(this) {
			private static final long serialVersionUID = 2046378236609632826L;
			@Override
			public void action() {
				ACLMessage message = myAgent.receive(MessageTemplate.MatchOntology(ValneLixOntology.ONTOLOGY_NAME));
				if (message==null) {
					this.block();
					return;
				}
				try {
					Action action = (Action) myAgent.getContentManager().extractContent(message);
					for (ModbusSetpoint setpoint : ((SetModbusSetpoints) action.getAction()).getSetpoints()) {
						registers.put(setpoint.getRegisterIndex(), setpoint.getSetpointValue());
						System.out.println(myAgent.getLocalName() + ": register " + setpoint.getRegisterIndex() + " = " + setpoint.getSetpointValue());
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}
}

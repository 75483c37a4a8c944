package stubs;

import valnelix.globalDataModel.ontology.ElectricalMeasurement;
import valnelix.globalDataModel.ontology.TriPhaseElectricalNodeState;
import valnelix.globalDataModel.ontology.UniPhaseElectricalNodeState;
import valnelix.globalDataModel.ontology.ValneLixOntology;

import jade.content.lang.sl.SLCodec;
import jade.content.onto.basic.Action;
import jade.core.Agent;
import jade.core.behaviours.CyclicBehaviour;
import jade.lang.acl.ACLMessage;
import jade.lang.acl.MessageTemplate;

/**
 * Stand-in for the sensor agent of a grid node. Its start arguments are the phase voltages U1-U3
 * in V, then optionally P1-P3 in W and Q1-Q3 in var (missing values are 0). It answers each
 * subscription with an INFORM that holds an Action(ElectricalMeasurement) built from them.
 */
public class SensorAgent extends Agent {

	private static final long serialVersionUID = -1089433402226946557L;

	/* (non-Javadoc)
	 * @see jade.core.Agent#setup()
	 */
	@Override
	protected void setup() {
		this.getContentManager().registerLanguage(new SLCodec());
		this.getContentManager().registerOntology(ValneLixOntology.getInstance());
		this.addBehaviour(new CyclicBehaviour(this) {
			private static final long serialVersionUID = 6417263346108735813L;
			@Override
			public void action() {
				ACLMessage subscription = myAgent.receive(MessageTemplate.MatchPerformative(ACLMessage.SUBSCRIBE));
				if (subscription==null) {
					this.block();
					return;
				}
				ACLMessage inform = subscription.createReply();
				inform.setPerformative(ACLMessage.INFORM);
				inform.setLanguage(new SLCodec().getName());
				inform.setOntology(ValneLixOntology.ONTOLOGY_NAME);
				try {
					myAgent.getContentManager().fillContent(inform, new Action(myAgent.getAID(), createMeasurement()));
					myAgent.send(inform);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}

	/** @return the measurement built from the start arguments */
	private ElectricalMeasurement createMeasurement() {
		TriPhaseElectricalNodeState nodeState = new TriPhaseElectricalNodeState();
		nodeState.setL1(this.createPhaseState(0));
		nodeState.setL2(this.createPhaseState(1));
		nodeState.setL3(this.createPhaseState(2));
		ElectricalMeasurement measurement = new ElectricalMeasurement();
		measurement.setElectricalNodeState(nodeState);
		return measurement;
	}

	/**
	 * Creates the state of one phase.
	 * @param phase the phase index, 0 to 2
	 * @return the phase state
	 */
	private UniPhaseElectricalNodeState createPhaseState(int phase) {
		UniPhaseElectricalNodeState phaseState = new UniPhaseElectricalNodeState();
		phaseState.setVoltageAbs(this.getArgument(phase));
		phaseState.setPCalculated(this.getArgument(3 + phase));
		phaseState.setQCalculated(this.getArgument(6 + phase));
		return phaseState;
	}

	/**
	 * Returns a start argument as number.
	 * @param index the index
	 * @return the value, 0 if not given
	 */
	private float getArgument(int index) {
		Object[] args = this.getArguments();
		return args==null || index>=args.length ? 0 : Float.parseFloat(String.valueOf(args[index]));
	}
}

/*
 * Subscribes the charging station agent to measurement updates from one sensor agent and turns
 * each update into stored data. prepareSubscriptions builds a single SUBSCRIBE message to the
 * responder named at construction. Each later INFORM goes through handleInform, which decodes the
 * content with the agent's content manager and stores an ElectricalMeasurement in the agent's
 * internal data model. It then converts the measurement's per-phase values into a
 * FixedVariableList. The running agent must be a ChargingStationAgent, because both steps cast
 * myAgent to that type.
 */
package valnelix.agent.chargingStation;

import energy.FixedVariableList;
import energy.optionModel.FixedDouble;

import valnelix.globalDataModel.ontology.ElectricalMeasurement;
import valnelix.globalDataModel.ontology.ReferencePVMeasurementUpdate;
import valnelix.globalDataModel.ontology.TriPhaseElectricalNodeState;

import jade.content.Concept;
import jade.content.lang.Codec;
import jade.content.onto.OntologyException;
import jade.content.onto.UngroundedException;
import jade.content.onto.basic.Action;
import jade.core.AID;
import jade.core.Agent;
import jade.lang.acl.ACLMessage;
import jade.proto.SubscriptionInitiator;

import java.util.Vector;

public class MeasurementSubscriptionInitiator extends SubscriptionInitiator {

	String responderId;
	boolean debug = false;
	private static final long serialVersionUID = 1L;

	public MeasurementSubscriptionInitiator(Agent agent, String respondId) {
		super(agent, new ACLMessage(ACLMessage.SUBSCRIBE));
		this.responderId = respondId;

	}

	protected Vector<ACLMessage> prepareSubscriptions(ACLMessage subscription) {

		// Fill the subscription message
		subscription.setProtocol("fipa-subscribe");
		// false marks the name as local, so JADE adds the platform name when it resolves the
		// receiver.
		subscription.addReceiver(new AID(this.responderId, false));
		subscription.setContent("Measurement Subscription of Agent:"
				+ this.myAgent.getName());
		//// TODO Evaluate which ACL or which method of fill Content could help
		////// the charging station
		////// agent to extract measurement from the update AGENT_INFORM_RESULT

		// Add it to the vector of subscription messages
		Vector<ACLMessage> v = new Vector<ACLMessage>();
		// Exactly one subscription is returned, so only this one responder is subscribed.
		v.addElement(subscription);

		if (debug) {
			System.out.println("Measurement Subscription of Charging Station Agent "
					+ this.myAgent.getName()
					+ " to Sensor Agent "
					+ this.responderId);
		}

		return v;
	}

	protected void handleInform(ACLMessage inform) {

		if (inform != null) {
			try {
				// Content is expected to be an Action wrapping the concept. The measurement is
				// stored before conversion, so the raw object is kept even if the conversion stops
				// early.
				Action action = (Action) myAgent.getContentManager().extractContent(inform);
				Concept concept = action.getAction();
				// Reference plant updates are tested first and dropped, so they never reach the
				// measurement branch.
				if (concept instanceof ReferencePVMeasurementUpdate) {
					// ignore updates in the reference plant
				}
				else if (concept instanceof ElectricalMeasurement) {
					ElectricalMeasurement newMeasurement = (ElectricalMeasurement)concept;
					ChargingStationAgent csa = (ChargingStationAgent) myAgent;
					csa.getInternalDataModel().setSensorMeasurement(newMeasurement);
					handleReceivedMeasurement(newMeasurement);
				}

			} catch (UngroundedException e) {
				// Decoding failures are only printed; the previously stored measurement stays in
				// place.
				e.printStackTrace();
			} catch (Codec.CodecException e) {
				e.printStackTrace();
			} catch (OntologyException e) {
				e.printStackTrace();
			}
		}
	}

	private void handleReceivedMeasurement(ElectricalMeasurement currentMeasurement) {
		// A null measurement or a missing node state leaves the model's measurements from the
		// system unchanged.
		if (currentMeasurement != null) {
			if (debug) {
				System.out.println(this.myAgent.getLocalName()
						+ ": Sensor data for decision available.");
			}

			TriPhaseElectricalNodeState nodeState = currentMeasurement
					.getElectricalNodeState();
			if (nodeState != null) {
				float u1 = nodeState.getL1().getVoltageAbs();
				float u2 = nodeState.getL2().getVoltageAbs();
				float u3 = nodeState.getL3().getVoltageAbs();
				// Averages the three magnitudes in float; for example, 230, 232 and 228 give 690 /
				// 3 = 230.0.
				float uAverage = (u1 + u2 + u3) / 3;

				double activePower1 = nodeState.getL1().getPCalculated();
				double activePower2 = nodeState.getL2().getPCalculated();
				double activePower3 = nodeState.getL3().getPCalculated();

				double reactivePower1 = nodeState.getL1().getQCalculated();
				double reactivePower2 = nodeState.getL2().getQCalculated();
				double reactivePower3 = nodeState.getL3().getQCalculated();

				FixedDouble p1 = new FixedDouble();
				p1.setVariableID(InternalDataModel.VARIABLE_ID_P1);
				p1.setValue(activePower1);
				FixedDouble p2 = new FixedDouble();
				p2.setVariableID(InternalDataModel.VARIABLE_ID_P2);
				p2.setValue(activePower2);
				FixedDouble p3 = new FixedDouble();
				p3.setVariableID(InternalDataModel.VARIABLE_ID_P3);
				p3.setValue(activePower3);

				FixedDouble q1 = new FixedDouble();
				q1.setVariableID(InternalDataModel.VARIABLE_ID_Q1);
				q1.setValue(reactivePower1);
				FixedDouble q2 = new FixedDouble();
				q2.setVariableID(InternalDataModel.VARIABLE_ID_Q2);
				q2.setValue(reactivePower2);
				FixedDouble q3 = new FixedDouble();
				q3.setVariableID(InternalDataModel.VARIABLE_ID_Q3);
				q3.setValue(reactivePower3);

				FixedDouble uMean = new FixedDouble();
				uMean.setVariableID(InternalDataModel.VARIABLE_ID_U);
				uMean.setValue(uAverage);

				// Seven entries are added in a fixed order: three active powers, three reactive
				// powers, then the mean voltage, each tagged with its InternalDataModel variable
				// ID. The list then replaces the model's measurements from the system.
				FixedVariableList fvl = new FixedVariableList();
				fvl.add(p1);
				fvl.add(p2);
				fvl.add(p3);
				fvl.add(q1);
				fvl.add(q2);
				fvl.add(q3);
				fvl.add(uMean);

				((ChargingStationAgent) myAgent).getInternalDataModel()
						.setMeasurementsFromSystem(fvl);

			}

		}

	}
}

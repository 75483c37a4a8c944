package valnelix.globalDataModel.ontology;

import jade.content.AgentAction;

/**
 * A sensor's measurement of the electrical state of its node.
 */
public class ElectricalMeasurement implements AgentAction {

	private static final long serialVersionUID = -3380719524425213585L;

	private TriPhaseElectricalNodeState electricalNodeState;

	/** @return the measured node state */
	public TriPhaseElectricalNodeState getElectricalNodeState() {
		return electricalNodeState;
	}
	/** @param electricalNodeState the measured node state */
	public void setElectricalNodeState(TriPhaseElectricalNodeState electricalNodeState) {
		this.electricalNodeState = electricalNodeState;
	}
}

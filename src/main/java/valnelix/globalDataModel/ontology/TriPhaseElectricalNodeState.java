package valnelix.globalDataModel.ontology;

import jade.content.Concept;

/**
 * The electrical state of a three-phase node, one {@link UniPhaseElectricalNodeState} per phase.
 */
public class TriPhaseElectricalNodeState implements Concept {

	private static final long serialVersionUID = -2816250431904938315L;

	private UniPhaseElectricalNodeState l1;
	private UniPhaseElectricalNodeState l2;
	private UniPhaseElectricalNodeState l3;

	/** @return the state of phase 1 */
	public UniPhaseElectricalNodeState getL1() {
		return l1;
	}
	/** @param l1 the state of phase 1 */
	public void setL1(UniPhaseElectricalNodeState l1) {
		this.l1 = l1;
	}
	/** @return the state of phase 2 */
	public UniPhaseElectricalNodeState getL2() {
		return l2;
	}
	/** @param l2 the state of phase 2 */
	public void setL2(UniPhaseElectricalNodeState l2) {
		this.l2 = l2;
	}
	/** @return the state of phase 3 */
	public UniPhaseElectricalNodeState getL3() {
		return l3;
	}
	/** @param l3 the state of phase 3 */
	public void setL3(UniPhaseElectricalNodeState l3) {
		this.l3 = l3;
	}
}

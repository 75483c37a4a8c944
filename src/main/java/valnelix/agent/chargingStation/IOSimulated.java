/*
 * Simulated I/O for the charging station agent that adds no behaviour of its own. Notifications
 * pass straight to the superclass, manual measurement commits are declined, and nothing is
 * prepared before a simulation.
 */
package valnelix.agent.chargingStation;

import agentgui.envModel.graph.networkModel.NetworkModel;
import agentgui.simulationService.transaction.EnvironmentNotification;

import valnelix.agent.AbstractIOSimulated;

public class IOSimulated extends AbstractIOSimulated {

	private static final long serialVersionUID = 3659353219575016108L;

	/**
	 * @param myAgent
	 */
	public IOSimulated(ChargingStationAgent myAgent) {
		super(myAgent);
	}


	@Override
	protected EnvironmentNotification onEnvironmentNotification(EnvironmentNotification notification) {
		return super.onEnvironmentNotification(notification);
	}
	
	@Override
	protected boolean commitMeasurementsToAgentsManually() {
		return false;
	}
	
	@Override
	protected void prepareForSimulation(NetworkModel networkModel) {
	}

}

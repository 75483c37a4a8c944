package valnelix.deployment.dataModel;

/**
 * The modes an energy agent can be operated in.
 */
public enum AgentOperatingMode {
	Simulation,
	TestBedSimulation,
	TestBedReal
}

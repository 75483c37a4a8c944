package agentgui.simulationService.transaction;

import java.io.Serializable;

/**
 * Stand-in for the agent workbench host: a notification from the simulation environment.
 */
public class EnvironmentNotification implements Serializable {

	private static final long serialVersionUID = -3563598214532185785L;

}

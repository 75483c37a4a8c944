/*
 * Tests the popup menu of the charging station's EOM adapter: clicking an item sends a toggle
 * request to the running agent, and the agent's replies tick the matching items. Swing components
 * are built and clicked on the event dispatch thread with invokeAndWait, while the agent's changes
 * are polled with waitFor.
 */
package valnelix.agent.chargingStation;

import static org.junit.Assert.assertTrue;
import static valnelix.agent.chargingStation.PlatformSupport.get;
import static valnelix.agent.chargingStation.PlatformSupport.waitFor;

import agentgui.envModel.graph.controller.GraphEnvironmentController;
import agentgui.envModel.graph.networkModel.NetworkComponent;
import agentgui.envModel.graph.visualisation.DisplayAgent;

import energy.agentgui.EomAdapter;

import valnelix.deployment.dataModel.AgentOperatingMode;

import jade.core.AID;
import jade.core.Agent;
import jade.lang.acl.ACLMessage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.Test;

import stubs.ChargingStationExample;

public class ChargingStationEomAdapterTest {

	@Test
	public void popupSwitchesTheAgentAndItsReplyTicksTheItems() throws Exception {
		HashMap<String, Agent> agents = PlatformSupport.startAgents(AgentOperatingMode.Simulation, "230", "230", "230");
		ChargingStationAgent station = get(agents, ChargingStationAgent.class);
		PlatformSupport.waitForFirstStep(station);
		// The controller gets the station's network model and the running display agent, which the
		// adapter sends its messages through.
		GraphEnvironmentController graphController = new GraphEnvironmentController(station.getInternalDataModel().getNetworkModel(), get(agents, DisplayAgent.class));
		EomAdapter adapter = ChargingStationExample.createEomAdapter(graphController, station.getInternalDataModel().getNetworkComponent());

		Vector<JComponent> elements = new Vector<JComponent>();
		SwingUtilities.invokeAndWait(() -> elements.addAll(adapter.getJPopupMenuElements()));
		// Element 0 is the Automatic check box; element 1 is a menu holding Charge first and Idle
		// second.
		JCheckBoxMenuItem automatic = (JCheckBoxMenuItem) elements.get(0);
		JCheckBoxMenuItem charge = (JCheckBoxMenuItem) ((JMenu) elements.get(1)).getItem(0);
		JCheckBoxMenuItem idle = (JCheckBoxMenuItem) ((JMenu) elements.get(1)).getItem(1);
		// Idle must become ticked without any click, matching the station's initial state.
		waitFor("Idle ticked", idle::isSelected);

		SwingUtilities.invokeAndWait(automatic::doClick);
		waitFor("automatic mode", () -> station.getInternalDataModel().getChargingStationOperatingState().getOperatingMode()==ChargingStationAgent.OPERATING_MODE_AUTOMATIC);

		// Clicking Charge must switch the agent to manual mode and set the charging state to
		// Charge.
		SwingUtilities.invokeAndWait(charge::doClick);
		waitFor("manual Charge", () -> station.getInternalDataModel().getChargingStationOperatingState().getOperatingMode()==ChargingStationAgent.OPERATING_MODE_MANUAL
				&& station.getInternalDataModel().getChargingStationOperatingState().getChargingStationState()==ChargingStationAgent.CHARGINGSTATION_STATE_CHARGE);
		// The popup elements are built again before the ticks are checked.
		SwingUtilities.invokeAndWait(adapter::getJPopupMenuElements);
		waitFor("Charge ticked, Idle and Automatic unticked", () -> charge.isSelected() && idle.isSelected()==false && automatic.isSelected()==false);

		// - The reply of another station of the same type leaves this station's items as they are
		String otherStation = "Other" + station.getLocalName();
		// The other station is added to the network model with the same component type and agent
		// class, so its reply looks like one from another charging station.
		station.getInternalDataModel().getNetworkModel().addNetworkComponent(new NetworkComponent(otherStation, ChargingStationExample.TYPE_CHARGING_STATION, ChargingStationAgent.class.getName(), new HashSet<String>(), null));
		ACLMessage otherReply = new ACLMessage(ACLMessage.INFORM);
		otherReply.setSender(new AID(otherStation, AID.ISLOCALNAME));
		otherReply.setConversationId(ChargingStationEomAdapter.CONVERSATION_ID_REQUEST_OPERATION_STATE);
		// A default operating state is sent, which would tick other items if it were applied to
		// this station.
		otherReply.setContentObject(new ChargingStationOperatingState());
		SwingUtilities.invokeAndWait(() -> ((ChargingStationEomAdapter) adapter).forwardACLMessage(otherReply));
		// The check runs right after invokeAndWait, since the reply is handled on the event
		// dispatch thread.
		assertTrue(charge.isSelected() && idle.isSelected()==false);
	}
}

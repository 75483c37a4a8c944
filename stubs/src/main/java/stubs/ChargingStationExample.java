package stubs;

import agentgui.envModel.graph.controller.GraphEnvironmentController;
import agentgui.envModel.graph.networkModel.ComponentTypeSettings;
import agentgui.envModel.graph.networkModel.GraphEdge;
import agentgui.envModel.graph.networkModel.GraphNode;
import agentgui.envModel.graph.networkModel.NetworkComponent;
import agentgui.envModel.graph.networkModel.NetworkModel;
import agentgui.envModel.graph.visualisation.DisplayAgent;

import energy.OptionModelController;
import energy.agentgui.EomAdapter;
import energy.optionModel.FixedDouble;
import energy.optionModel.FixedInteger;
import energy.optionModel.SystemVariableDefinitionStaticModel;
import energy.optionModel.TechnicalInterface;
import energy.optionModel.TechnicalInterfaceConfiguration;
import energy.optionModel.TechnicalSystem;
import energy.optionModel.TechnicalSystemState;
import energy.optionModel.gui.sysVariables.AbstractStaticModelDialog;

import valnelix.agent.AbstractIOSimulated;
import valnelix.agent.chargingStation.ChargingStationAgent;
import valnelix.agent.chargingStation.ChargingStationControlStrategyRT;
import valnelix.agent.chargingStation.ChargingStationDataModel;
import valnelix.agent.chargingStation.ChargingStationEomAdapter;
import valnelix.agent.chargingStation.ChargingStationEvaluationCalculation;
import valnelix.agent.chargingStation.ChargingStationPowerCalculation;
import valnelix.agent.chargingStation.ChargingStationStaticModel;
import valnelix.deployment.dataModel.AgentOperatingMode;

import jade.core.Agent;
import jade.core.Profile;
import jade.core.ProfileImpl;
import jade.core.Runtime;
import jade.wrapper.ContainerController;
import jade.wrapper.StaleProxyException;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Stand-in for the agent workbench host: it does the host's part for one charging station. It
 * starts a JADE platform on localhost, builds the network model (the station's node, the sensor's
 * edge into it, a Modbus agent and the station's option model), starts the central agent, the
 * sensor, the Modbus agent, the display agent and the station, and shows a window with the
 * station's runtime popup and its static parameters dialog.
 * <p>
 * Arguments: the operating mode (default Simulation) and the sensor's phase voltage in V (default
 * 230.94).
 */
public class ChargingStationExample {

	/** The component type of the station. */
	public static final String TYPE_CHARGING_STATION = "ChargingStation";
	/** The register index of the station's setpoint. */
	public static final int REGISTER_INDEX_FOR_SETPOINT = 12288;

	/**
	 * Starts the example.
	 * @param args the operating mode and the sensor's phase voltage
	 * @throws StaleProxyException if an agent could not be started
	 */
	public static void main(String[] args) throws StaleProxyException {
		AgentOperatingMode mode = args.length>0 ? AgentOperatingMode.valueOf(args[0]) : AgentOperatingMode.Simulation;
		String voltage = args.length>1 ? args[1] : "230.94";

		NetworkModel networkModel = createNetworkModel("1");
		HashMap<String, Agent> agents = startAgents(startPlatform(), networkModel, "1", mode, voltage, voltage, voltage);
		GraphEnvironmentController graphController = new GraphEnvironmentController(networkModel, (DisplayAgent) agents.get("DisplayAgent1"));
		SwingUtilities.invokeLater(() -> showWindow(graphController, networkModel.getNetworkComponent(TYPE_CHARGING_STATION + "1"), mode));
	}

	/**
	 * Starts a JADE platform on the loopback address (JADE would replace the name "localhost" by
	 * the network address), without the HTTP MTP.
	 * @return the main container
	 */
	public static ContainerController startPlatform() {
		String localhost = InetAddress.getLoopbackAddress().getHostAddress();
		Profile profile = new ProfileImpl();
		profile.setParameter(Profile.MAIN_HOST, localhost);
		profile.setParameter(Profile.LOCAL_HOST, localhost);
		profile.setParameter(Profile.NO_MTP, "true");
		return Runtime.instance().createMainContainer(profile);
	}

	/**
	 * Builds the network model: the node N1 of the station, the sensor's edge from N0 into it, a
	 * Modbus agent and the station's option model.
	 * @param suffix the suffix of the component ids
	 * @return the network model
	 */
	public static NetworkModel createNetworkModel(String suffix) {
		NetworkModel networkModel = new NetworkModel();
		GraphNode node0 = new GraphNode("N0");
		GraphNode node1 = new GraphNode("N1");
		networkModel.getGraph().addEdge(new GraphEdge("E1"), node0, node1);

		networkModel.addNetworkComponent(new NetworkComponent(TYPE_CHARGING_STATION + suffix, TYPE_CHARGING_STATION, ChargingStationAgent.class.getName(), new HashSet<String>(Arrays.asList("N1")), createTechnicalSystem()));
		networkModel.addNetworkComponent(new NetworkComponent("Sensor" + suffix, "Sensor", SensorAgent.class.getName(), new HashSet<String>(Arrays.asList("E1")), null));
		networkModel.addNetworkComponent(new NetworkComponent("ModbusAgent" + suffix, "ModbusAgent", ModbusAgent.class.getName(), new HashSet<String>(), null));
		networkModel.getGeneralGraphSettings4MAS().getCurrentCTS().put(TYPE_CHARGING_STATION, new ComponentTypeSettings(ChargingStationEomAdapter.class.getName()));
		return networkModel;
	}

	/**
	 * Builds the station's option model: the static parameters, the states Idle and Charge that
	 * last one simulation step, one electricity interface and the start state Idle.
	 * @return the technical system
	 */
	private static TechnicalSystem createTechnicalSystem() {
		TechnicalSystem technicalSystem = new TechnicalSystem();
		ChargingStationDataModel dataModel = new ChargingStationDataModel();
		dataModel.setMaxLoadCurrent(32);
		dataModel.setRegisterIndexForSetpoint(REGISTER_INDEX_FOR_SETPOINT);
		technicalSystem.getSystemVariables().add(new SystemVariableDefinitionStaticModel("StaticParameters", dataModel));

		TechnicalInterfaceConfiguration tic = new TechnicalInterfaceConfiguration("Default");
		tic.getTechnicalInterfaces().add(new TechnicalInterface("Electricity"));
		technicalSystem.getInterfaceConfigurations().add(tic);

		technicalSystem.getTechnicalSystemStates().add(createState(ChargingStationAgent.STATE_ID_IDLE, ChargingStationAgent.CHARGINGSTATION_STATE_IDLE, 0));
		technicalSystem.getTechnicalSystemStates().add(createState(ChargingStationAgent.STATE_ID_CHARGE, ChargingStationAgent.CHARGINGSTATION_STATE_CHARGE, 20000));
		TechnicalSystemState startState = createState(ChargingStationAgent.STATE_ID_IDLE, ChargingStationAgent.CHARGINGSTATION_STATE_IDLE, 0);
		FixedInteger operatingMode = new FixedInteger();
		operatingMode.setVariableID(ChargingStationAgent.VARIABLE_ID_OPERATING_MODE);
		operatingMode.setValue(ChargingStationAgent.OPERATING_MODE_MANUAL);
		startState.getIOlist().add(operatingMode);
		technicalSystem.getEvaluationStateList().add(startState);

		technicalSystem.setCalculationClass(ChargingStationPowerCalculation.class.getName());
		technicalSystem.setEvaluationCalculationClass(ChargingStationEvaluationCalculation.class.getName());
		technicalSystem.setEvaluationStrategyRTClass(ChargingStationControlStrategyRT.class.getName());
		return technicalSystem;
	}

	/**
	 * Creates a state that sets the charging state and the actual power.
	 * @param stateID the state id
	 * @param chargingState the charging state
	 * @param actualPower the actual power in W
	 * @return the state
	 */
	private static TechnicalSystemState createState(String stateID, int chargingState, double actualPower) {
		TechnicalSystemState state = new TechnicalSystemState(stateID, "Default", AbstractIOSimulated.STEP_LENGTH);
		FixedInteger chargingStationState = new FixedInteger();
		chargingStationState.setVariableID(ChargingStationAgent.VARIABLE_ID_CHARGINGSTATION_STATE);
		chargingStationState.setValue(chargingState);
		FixedDouble power = new FixedDouble();
		power.setVariableID(ChargingStationEvaluationCalculation.VARIABLE_ID_ACTUAL_POWER);
		power.setValue(actualPower);
		state.getIOlist().add(chargingStationState);
		state.getIOlist().add(power);
		return state;
	}

	/**
	 * Starts the central agent, the sensor, the Modbus agent, the display agent and the station.
	 * @param container the container
	 * @param networkModel the network model
	 * @param suffix the suffix of the component and agent names
	 * @param mode the operating mode of the station
	 * @param sensorArguments the sensor's start arguments: the phase voltages U1-U3 in V, then
	 * optionally P1-P3 in W and Q1-Q3 in var
	 * @return the started agents by local name
	 * @throws StaleProxyException if an agent could not be started
	 */
	public static HashMap<String, Agent> startAgents(ContainerController container, NetworkModel networkModel, String suffix, AgentOperatingMode mode, Object... sensorArguments) throws StaleProxyException {
		HashMap<String, Agent> agents = new HashMap<String, Agent>();
		agents.put("CentralAgent" + suffix, new CentralAgent());
		agents.put("Sensor" + suffix, new SensorAgent());
		agents.get("Sensor" + suffix).setArguments(sensorArguments);
		agents.put("ModbusAgent" + suffix, new ModbusAgent());
		agents.put("DisplayAgent" + suffix, new DisplayAgent());
		for (String name : new String[] { "CentralAgent", "Sensor", "ModbusAgent", "DisplayAgent" }) {
			container.acceptNewAgent(name + suffix, agents.get(name + suffix)).start();
		}
		Agent station = new ChargingStationAgent();
		station.setArguments(new Object[] { networkModel, mode, "CentralAgent" + suffix });
		agents.put(TYPE_CHARGING_STATION + suffix, station);
		container.acceptNewAgent(TYPE_CHARGING_STATION + suffix, station).start();
		return agents;
	}

	/**
	 * Creates the adapter that the component type settings name for a component.
	 * @param graphController the graph environment controller
	 * @param networkComponent the network component
	 * @return the adapter
	 * @throws ReflectiveOperationException if the adapter could not be created
	 */
	public static EomAdapter createEomAdapter(GraphEnvironmentController graphController, NetworkComponent networkComponent) throws ReflectiveOperationException {
		String adapterClass = graphController.getNetworkModel().getGeneralGraphSettings4MAS().getCurrentCTS().get(networkComponent.getType()).getAdapterClass();
		EomAdapter eomAdapter = (EomAdapter) Class.forName(adapterClass).getConstructor(GraphEnvironmentController.class).newInstance(graphController);
		eomAdapter.setNetworkComponent(networkComponent);
		return eomAdapter;
	}

	/**
	 * Creates the dialog for the static parameters of a station.
	 * @param owner the owner frame
	 * @param technicalSystem the station's option model
	 * @return the dialog
	 */
	public static AbstractStaticModelDialog createStaticModelDialog(Frame owner, TechnicalSystem technicalSystem) {
		OptionModelController optionModelController = new OptionModelController();
		optionModelController.setTechnicalSystem(technicalSystem);
		ChargingStationStaticModel staticModel = new ChargingStationStaticModel(optionModelController);
		SystemVariableDefinitionStaticModel sysVarDef = (SystemVariableDefinitionStaticModel) optionModelController.getSystemVariableDefinition(technicalSystem.getSystemVariables(), "StaticParameters");
		staticModel.setStaticDataModel(optionModelController.getStaticModelInstance(sysVarDef));
		return staticModel.getNewModelDialog(owner);
	}

	/**
	 * Shows the window: the station, whose right-click popup comes from its adapter, and a button
	 * that opens its static parameters dialog.
	 * @param graphController the graph environment controller
	 * @param station the station's network component
	 * @param mode the operating mode
	 */
	private static void showWindow(GraphEnvironmentController graphController, NetworkComponent station, AgentOperatingMode mode) {
		JFrame frame = new JFrame("Charging station example - " + mode);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		JLabel stationLabel = new JLabel(station.getId() + " (right-click for its popup)", SwingConstants.CENTER);
		stationLabel.addMouseListener(new MouseAdapter() {
			private EomAdapter eomAdapter;
			@Override
			public void mousePressed(MouseEvent me) {
				this.showPopup(me);
			}
			@Override
			public void mouseReleased(MouseEvent me) {
				this.showPopup(me);
			}
			private void showPopup(MouseEvent me) {
				if (me.isPopupTrigger()==false) return;
				try {
					if (this.eomAdapter==null) {
						this.eomAdapter = createEomAdapter(graphController, station);
					}
					JPopupMenu popupMenu = new JPopupMenu();
					for (JComponent element : this.eomAdapter.getJPopupMenuElements()) {
						popupMenu.add(element);
					}
					popupMenu.show(stationLabel, me.getX(), me.getY());
				} catch (ReflectiveOperationException roEx) {
					roEx.printStackTrace();
				}
			}
		});
		JButton staticParameters = new JButton("Static parameters");
		staticParameters.addActionListener(ae -> createStaticModelDialog(frame, (TechnicalSystem) station.getDataModel()).setVisible(true));
		frame.getContentPane().add(stationLabel, BorderLayout.CENTER);
		frame.getContentPane().add(staticParameters, BorderLayout.SOUTH);
		frame.setSize(420, 160);
		frame.setVisible(true);
	}
}

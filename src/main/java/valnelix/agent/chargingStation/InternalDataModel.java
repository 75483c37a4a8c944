/*
 * Holds the state a charging station agent works with: the ontology and codec for message content,
 * the latest sensor measurement and set points, the network topology and branch and node
 * parameters for a power flow calculation, voltage band limits and iteration counters, and the
 * station's power ratings and current operating point. Behaviours and the agent read and write
 * these values through plain getters and setters. Values are shared by reference, and no setter
 * checks its input or recomputes dependent fields. The operating state and the phonebook query map
 * are created lazily on first access, so their getters never return null.
 */
package valnelix.agent.chargingStation;

import agentgui.envModel.graph.networkModel.NetworkComponent;

import energy.FixedVariableList;

import valnelix.agent.AbstractEnergyAgent;
import valnelix.agent.AbstractInternalDataModel;
import valnelix.electricalNetwork.csvImport.NetworkModelToCsvMapper;
import valnelix.electricalNetwork.parameter.BranchParams;
import valnelix.electricalNetwork.parameter.NodeAssignment;
import valnelix.electricalNetwork.parameter.NodeAssociationParams;
import valnelix.electricalNetwork.powerFlowCalculation.PowerFlowCalculation;
import valnelix.electricalNetwork.powerFlowCalculation.PowerFlowParameter;
import valnelix.globalDataModel.ontology.ElectricalMeasurement;
import valnelix.globalDataModel.ontology.GridStateViolation;
import valnelix.globalDataModel.ontology.ValneLixOntology;

import jade.content.lang.Codec;
import jade.content.lang.sl.SLCodec;
import jade.content.onto.Ontology;

import java.util.HashMap;
import java.util.Vector;

/**
 * This class is the internal data model of a <code>ChargingStationAgent</code> and contains all data relevant
 * for the agents behavior.
 */
public class InternalDataModel extends AbstractInternalDataModel {

	/**
	 * Fixed serial id; changing it breaks deserialization of previously serialized models.
	 */
	private static final long serialVersionUID = 3913554312467337020L;
	
	// TODO adapt depending on modeled behaviour

	private ChargingStationOperatingState chargingStationOperatingState;
	/**
	 * Null until set, for example by the measurement subscription when an ElectricalMeasurement
	 * inform arrives.
	 */
	private ElectricalMeasurement sensorMeasurement;
	private FixedVariableList setpointsToSystem;
	/**
	 * Maps a local name to a component type; it is created lazily by getOpenPhonebookQueries.
	 */
	private HashMap<String, String> openPhonebookQueries;

	// identifiers for grid violations.
	public final static String UPPER_VOLTAGE_VIOLATION = "upperVoltageViolation";
	public final static String LOWER_VOLTAGE_VIOLATION = "lowerVoltageViolation";
	public final static String CABLE_OVERLOAD = "cableOverload";

	// modes of operation
	public final static String LOAD_BEHAVIOUR = "loadBehaviour";
	public final static String PRODUCER_BEHAVIOUR = "producerBehaviour";

	// identifiers of (measured) variables.
	public final static String VARIABLE_ID_P1 = "ActivePower1";
	public final static String VARIABLE_ID_P2 = "ActivePower2";
	public final static String VARIABLE_ID_P3 = "ActivePower3";

	/**
	 * Together with the active power IDs above, these strings are the variable IDs under which
	 * MeasurementSubscriptionInitiator stores each phase's value, so renaming one changes what
	 * readers of that list must look up.
	 */
	public final static String VARIABLE_ID_Q1 = "ReactivePower1";
	public final static String VARIABLE_ID_Q2 = "ReactivePower2";
	public final static String VARIABLE_ID_Q3 = "ReactivePower3";

	/**
	 * ID for the mean of the three phase voltage magnitudes computed on each measurement.
	 */
	public final static String VARIABLE_ID_U = "AverageVoltage";

	/**
	 * Typed agent reference kept apart from the agent passed to the constructor; it stays null
	 * until setMyAgent is called.
	 */
	private ChargingStationAgent myAgent;
	/**
	 * The ontology is the shared ValneLixOntology instance, while each data model creates its own
	 * SLCodec. Both can be replaced through their setters.
	 */
	private Ontology ontology = ValneLixOntology.getInstance();
	private Codec codec = new SLCodec();

	/* Network components and node assignments of the electrical network */
	private NetworkModelToCsvMapper netModelToCsvMapper; // TODO find out usage
	private Vector<NetworkComponent> vNetworkComponents = new Vector<NetworkComponent>();
	private Vector<NodeAssignment> vNodeAssignment;
	/**
	 * Lookup maps keyed by integer node and by string node; both stay null until their setters are
	 * called, and neither setter updates the other map.
	 */
	private HashMap<Integer, String> nodeAssignmentLocal2Global;
	private HashMap<String, Integer> nodeAssignmentGlobal2Local;
	
	/**
	 * Package-private, so classes in this package can reach sensorName and the subscription
	 * directly as well as through the accessors.
	 */
	String sensorName;
	MeasurementSubscriptionInitiator measurementSubscriptionInitiator;

	// Base Data for power flow
	private int nNumNodes;
	private int nNumBranches;
	/**
	 * Like the node and branch counts above, the slack node index defaults to 0 until it is set.
	 */
	private int nSlackNode;
	
	private String typeOfActuator;
	/**
	 * Defaults to 0, which cannot be told apart from a real node 0 until it is set.
	 */
	private int nNodeOfActuator;
	
	/* Branch and Node parameters */
	private Vector<BranchParams> vBranchParams = new Vector<BranchParams>();
	private Vector<NodeAssociationParams> vNodeAssociation = new Vector<NodeAssociationParams>();
	private Vector<BranchParams> vBranchParamsExternal = new Vector<BranchParams>();

	// Parameters for powerflow calculation
	private PowerFlowParameter powerFlowParameter;
	private ActuatorMessageResponder setPointControlResponder;

	// results and calculations based on the results
	PowerFlowCalculation powerFlowCalculation;
	/**
	 * Created eagerly, so getGridStateViolation returns a non-null object unless a caller sets
	 * null.
	 */
	GridStateViolation gridStateViolation = new GridStateViolation();
	/**
	 * The iteration budget defaults to 30, and nIterations starts at 0; neither is compared here,
	 * so callers enforce the limit.
	 */
	private int nMaxIterations = 30;
	private int nIterations = 0;
	private double slackVoltage = 230.94;
	/**
	 * Derived once at construction from the initial slackVoltage, which works because fields
	 * initialize in textual order: 230.94 * 1.05 is about 242.49 and 230.94 * 0.95 is about
	 * 219.39. setSlackVoltage does not recompute them, so a new slack voltage needs matching
	 * setUpperDesiredValue and setLowerDesiredValue calls.
	 */
	private double upperDesiredValue = slackVoltage * 1.05;
	private double lowerDesiredValue = slackVoltage * 0.95;
	private int nPhaseOfViolation;

	// parameters of the underlying electrical model
	private double maxApparentPower = 30;
	private double minCosPhi = 0.9; // TODO consider to allow configuration via property
	/**
	 * Derived once from the initial rating, 0.95 * 30 = 28.5; setMaxApparentPower leaves it
	 * unchanged, so both must be set together when the rating changes.
	 */
	private double maxActivePower = 0.95 * maxApparentPower;
	private boolean isCosPhiControllable = true; // TODO same as above

	/**
	 * The initial operating point is 20 active, 0 reactive and cos phi 1 with a positive sign.
	 * actualApparentPower starts at 0 and is not derived from the others here, so it only matches
	 * them once a caller sets it.
	 */
	private double actualActivePower = 20;
	private double actualReactivePower = 0;
	private double actualApparentPower = 0;
	private double actualCosPhi = 1;
	private double actualSignOfCosPhi = 1;

	private int priority = 0; // priority of the user
	
	/**
	 * Creates the internal data model for the given agent.
	 * 
	 * @param agent
	 */
	public InternalDataModel(AbstractEnergyAgent agent) {
		// Hands the agent to the base model; the typed reference in myAgent is not set here.
		super(agent);
	}

	public Ontology getOntology() {
		return ontology;
	}

	public void setOntology(Ontology ontology) {
		this.ontology = ontology;
	}

	public Codec getCodec() {
		return codec;
	}

	public void setCodec(Codec codec) {
		this.codec = codec;
	}

    /**
     * Creates a default operating state on the first call and returns the same shared instance
     * afterwards, so changes made through it are seen by every later caller.
     */
    public ChargingStationOperatingState getChargingStationOperatingState() {
    	if(chargingStationOperatingState == null){
    		chargingStationOperatingState = new ChargingStationOperatingState();
    	}
		return chargingStationOperatingState;
	}

	public void setChargingStationOperatingOperatingState(
			ChargingStationOperatingState chargingStationOperatingState) {
		// Passing null here makes the next getter call create a fresh default state.
		this.chargingStationOperatingState = chargingStationOperatingState;
	}

	public ElectricalMeasurement getSensorMeasurement() {
		return sensorMeasurement;
	}

	public void setSensorMeasurement(ElectricalMeasurement sensorMeasurement) {
		this.sensorMeasurement = sensorMeasurement;
	}

	public FixedVariableList getSetpointsToSystem() {
		return setpointsToSystem;
	}

	public void setSetpointsToSystem(FixedVariableList setpointsToSystem) {
		this.setpointsToSystem = setpointsToSystem;
	}

	public int getnNumNodes() {
		return nNumNodes;
	}

	public void setnNumNodes(int nNumNodes) {
		this.nNumNodes = nNumNodes;
	}

	public int getnNumBranches() {
		return nNumBranches;
	}

	public void setnNumBranches(int nNumBranches) {
		this.nNumBranches = nNumBranches;
	}

	public int getnSlackNode() {
		return nSlackNode;
	}

	public void setnSlackNode(int nSlackNode) {
		this.nSlackNode = nSlackNode;
	}

	public Vector<BranchParams> getvBranchParams() {
		return vBranchParams;
	}

	public void setvBranchParams(Vector<BranchParams> vBranchParams) {
		this.vBranchParams = vBranchParams;
	}

	public Vector<NodeAssociationParams> getvNodeAssociation() {
		return vNodeAssociation;
	}

	public void setvNodeAssociation(Vector<NodeAssociationParams> vNodeAssociation) {
		this.vNodeAssociation = vNodeAssociation;
	}

	public PowerFlowParameter getPowerFlowParameter() {
		return powerFlowParameter;
	}

	public void setPowerFlowParameter(PowerFlowParameter powerFlowParameter) {
		this.powerFlowParameter = powerFlowParameter;
	}

	public ChargingStationAgent getMyAgent() {
		return myAgent;
	}

	public void setMyAgent(ChargingStationAgent myAgent) {
		this.myAgent = myAgent;
	}

	public ActuatorMessageResponder getSetPointControlResponder() {
		return setPointControlResponder;
	}

	public void setSetPointControlResponder(ActuatorMessageResponder setPointControlResponder) {
		this.setPointControlResponder = setPointControlResponder;
	}

	public PowerFlowCalculation getPowerFlowCalculation() {
		return powerFlowCalculation;
	}

	public void setPowerFlowCalculation(PowerFlowCalculation powerFlowCalculation) {
		this.powerFlowCalculation = powerFlowCalculation;
	}

	public GridStateViolation getGridStateViolation() {
		return gridStateViolation;
	}

	public void setGridStateViolation(GridStateViolation gridStateViolation) {
		this.gridStateViolation = gridStateViolation;
	}

	public int getnMaxIterations() {
		return nMaxIterations;
	}

	public void setnMaxIterations(int nMaxIterations) {
		this.nMaxIterations = nMaxIterations;
	}

	public int getnIterations() {
		return nIterations;
	}

	public void setnIterations(int nIterations) {
		this.nIterations = nIterations;
	}

	public double getSlackVoltage() {
		return slackVoltage;
	}

	public void setSlackVoltage(double slackVoltage) {
		// Only the slack voltage changes; the upper and lower desired values keep their previous
		// values.
		this.slackVoltage = slackVoltage;
	}

	public double getUpperDesiredValue() {
		return upperDesiredValue;
	}

	public void setUpperDesiredValue(double upperDesiredValue) {
		this.upperDesiredValue = upperDesiredValue;
	}

	public double getLowerDesiredValue() {
		return lowerDesiredValue;
	}

	public void setLowerDesiredValue(double lowerDesiredValue) {
		this.lowerDesiredValue = lowerDesiredValue;
	}

	public int getnPhaseOfViolation() {
		return nPhaseOfViolation;
	}

	public void setnPhaseOfViolation(int nPhaseOfViolation) {
		this.nPhaseOfViolation = nPhaseOfViolation;
	}

	public double getMaxApparentPower() {
		return maxApparentPower;
	}

	public void setMaxApparentPower(double maxApparentPower) {
		// maxActivePower keeps the value derived from the initial rating.
		this.maxApparentPower = maxApparentPower;
	}

	public double getMaxActivePower() {
		return maxActivePower;
	}

	public void setMaxActivePower(double maxActivePower) {
		this.maxActivePower = maxActivePower;
	}

	public boolean isCosPhiControllable() {
		return isCosPhiControllable;
	}

	public void setCosPhiControllable(boolean isCosPhiControllable) {
		this.isCosPhiControllable = isCosPhiControllable;
	}

	public double getActualActivePower() {
		return actualActivePower;
	}

	public void setActualActivePower(double actualActivePower) {
		this.actualActivePower = actualActivePower;
	}

	public double getActualReactivePower() {
		return actualReactivePower;
	}

	public void setActualReactivePower(double actualReactivePower) {
		this.actualReactivePower = actualReactivePower;
	}

	public double getActualApparentPower() {
		return actualApparentPower;
	}

	public void setActualApparentPower(double actualApparentPower) {
		this.actualApparentPower = actualApparentPower;
	}

	public double getActualCosPhi() {
		return actualCosPhi;
	}

	public void setActualCosPhi(double actualCosPhi) {
		this.actualCosPhi = actualCosPhi;
	}

	public double getActualSignOfCosPhi() {
		return actualSignOfCosPhi;
	}

	public void setActualSignOfCosPhi(double actualSignOfCosPhi) {
		this.actualSignOfCosPhi = actualSignOfCosPhi;
	}

	public NetworkModelToCsvMapper getNetModelToCsvMapper() {
		return netModelToCsvMapper;
	}

	public HashMap<Integer, String> getNodeAssignmentLocal2Global() {
		return nodeAssignmentLocal2Global;
	}

	public void setNodeAssignmentLocal2Global(HashMap<Integer, String> nodeAssignmentLocal2Global) {
		this.nodeAssignmentLocal2Global = nodeAssignmentLocal2Global;
	}

	public HashMap<String, Integer> getNodeAssignmentGlobal2Local() {
		return nodeAssignmentGlobal2Local;
	}

	public void setNodeAssignmentGlobal2Local(HashMap<String, Integer> nodeAssignmentGlobal2Local) {
		this.nodeAssignmentGlobal2Local = nodeAssignmentGlobal2Local;
	}

	public int getnNodeOfActuator() {
		return nNodeOfActuator;
	}

	public void setnNodeOfActuator(int nNodeOfActuator) {
		this.nNodeOfActuator = nNodeOfActuator;
	}

	public double getMinCosPhi() {
		return minCosPhi;
	}

	public void setMinCosPhi(double minCosPhi) {
		this.minCosPhi = minCosPhi;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getTypeOfActuator() {
		return typeOfActuator;
	}

	public void setTypeOfActuator(String typeOfActuator) {
		this.typeOfActuator = typeOfActuator;
	}

	public String getSensorName() {
		return sensorName;
	}

	public void setSensorName(String sensorName) {
		this.sensorName = sensorName;
	}

	public MeasurementSubscriptionInitiator getMeasurementSubscriptionInitiator() {
		return measurementSubscriptionInitiator;
	}

	public void setMeasurementSubscriptionInitiator(
			MeasurementSubscriptionInitiator measurementSubscriptionInitiator) {
		this.measurementSubscriptionInitiator = measurementSubscriptionInitiator;
	}
	
	/**
	 * Returns the HashMap that collects the open phonebook queries, creating it if necessary.
	 * 
	 * @return The HashMap used to collect open queries.
	 */
	protected HashMap<String, String> getOpenPhonebookQueries() {
		// Lazy creation lets this class and subclasses call put without a null check.
		if (this.openPhonebookQueries == null) {
			this.openPhonebookQueries = new HashMap<String, String>();
		}
		return this.openPhonebookQueries;
	}
	
	/**
	 * Method to add a new open phonebook query.
	 * 
	 * @param localName the local name the query refers to
	 * @param componentType the component type the query refers to
	 */
	public void addOpenPhonebookQuery (String localName, String componentType) {
		// Goes through the getter so the map exists; a repeated localName replaces the earlier
		// componentType, so at most one open query is kept per name.
		this.getOpenPhonebookQueries().put(localName, componentType);
	}
		
}

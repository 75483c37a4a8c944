package valnelix.globalDataModel.ontology;

import jade.content.onto.BasicOntology;
import jade.content.onto.BeanOntology;
import jade.content.onto.BeanOntologyException;
import jade.content.onto.Ontology;

/**
 * The ontology of the ValneLix agents. It is a bean ontology that holds the measurement, Modbus
 * setpoint and flexibility concepts of this package and is used with the SL codec.
 */
public class ValneLixOntology extends BeanOntology {

	private static final long serialVersionUID = -1187429716345097265L;

	/** The name of the ontology. */
	public static final String ONTOLOGY_NAME = "ValneLixOntology";

	private static Ontology instance;

	/**
	 * Instantiates the ontology and adds the concepts of this package.
	 * @throws BeanOntologyException if a concept could not be added
	 */
	private ValneLixOntology() throws BeanOntologyException {
		super(ONTOLOGY_NAME, BasicOntology.getInstance());
		this.add(UniPhaseElectricalNodeState.class);
		this.add(TriPhaseElectricalNodeState.class);
		this.add(ElectricalMeasurement.class);
		this.add(ReferencePVMeasurementUpdate.class);
		this.add(ModbusSetpoint.class);
		this.add(SetModbusSetpoints.class);
		this.add(FlexibilityOffer.class);
		this.add(GridStateViolation.class);
	}

	/**
	 * Returns the single instance of the ontology.
	 * @return the ontology instance
	 */
	public static synchronized Ontology getInstance() {
		if (instance==null) {
			try {
				instance = new ValneLixOntology();
			} catch (BeanOntologyException boEx) {
				throw new IllegalStateException(boEx);
			}
		}
		return instance;
	}
}

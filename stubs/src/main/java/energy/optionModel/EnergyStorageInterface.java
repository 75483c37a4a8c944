package energy.optionModel;

/**
 * Stand-in for the energy option model library: an interface that stores energy.
 */
public class EnergyStorageInterface extends TechnicalInterface {

	private static final long serialVersionUID = 5042771590283416342L;

	private EnergyAmount capacity;
	private EnergyAmount currentLoad;

	/**
	 * Instantiates a new storage interface.
	 * @param interfaceID the interface id
	 * @param capacity the storage capacity
	 * @param currentLoad the current load
	 */
	public EnergyStorageInterface(String interfaceID, EnergyAmount capacity, EnergyAmount currentLoad) {
		super(interfaceID);
		this.capacity = capacity;
		this.currentLoad = currentLoad;
	}
	/** @return the storage capacity */
	public EnergyAmount getCapacity() {
		return capacity;
	}
	/** @return the current load */
	public EnergyAmount getCurrentLoad() {
		return currentLoad;
	}
}

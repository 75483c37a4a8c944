package energy.optionModel;

/**
 * Stand-in for the energy option model library: the load of a storage interface in a state.
 */
public class StorageLoadEnergy extends AbstractInterfaceFlow {

	private static final long serialVersionUID = -1750045433574062853L;

	private EnergyAmount storageLoad;

	/**
	 * Instantiates a new storage load.
	 * @param storageLoad the stored energy
	 */
	public StorageLoadEnergy(EnergyAmount storageLoad) {
		this.storageLoad = storageLoad;
	}
	/** @return the stored energy */
	public EnergyAmount getStorageLoad() {
		return storageLoad;
	}
}

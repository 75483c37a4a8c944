package valnelix.electricalNetwork.csvImport;

/**
 * Maps the network model of the electrical network to CSV data.
 */
public class NetworkModelToCsvMapper {
}

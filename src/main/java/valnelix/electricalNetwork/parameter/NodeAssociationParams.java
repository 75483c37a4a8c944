package valnelix.electricalNetwork.parameter;

/**
 * Parameters that associate a node of the electrical network with its components.
 */
public class NodeAssociationParams {
}

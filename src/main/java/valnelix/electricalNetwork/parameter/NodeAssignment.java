package valnelix.electricalNetwork.parameter;

/**
 * Assignment of a network component to a node of the electrical network.
 */
public class NodeAssignment {
}

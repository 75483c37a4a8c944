package energy.optionModel;

/**
 * Stand-in for the energy option model library: the type Connectivity, which this project only names.
 */
public class Connectivity {

}

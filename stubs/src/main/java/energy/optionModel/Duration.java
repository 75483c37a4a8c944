package energy.optionModel;

/**
 * Stand-in for the energy option model library: the type Duration, which this project only names.
 */
public class Duration {

}

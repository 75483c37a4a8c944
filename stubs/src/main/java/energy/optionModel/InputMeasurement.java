package energy.optionModel;

/**
 * Stand-in for the energy option model library: the type InputMeasurement, which this project only names.
 */
public class InputMeasurement {

}

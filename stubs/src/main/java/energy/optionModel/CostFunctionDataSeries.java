package energy.optionModel;

/**
 * Stand-in for the energy option model library: the type CostFunctionDataSeries, which this project only names.
 */
public class CostFunctionDataSeries {

}

/*
 * Declares an empty class with no fields or methods.
 */
package valnelix.agent.chargingStation;

public class ActuatorMessageResponder {

	

}

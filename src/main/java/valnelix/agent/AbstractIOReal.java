package valnelix.agent;

import jade.core.behaviours.CyclicBehaviour;

/**
 * The IO of an energy agent that is connected to a real system.
 */
public abstract class AbstractIOReal extends CyclicBehaviour {

	private static final long serialVersionUID = -6358640627316540402L;

	/**
	 * Instantiates a new real IO.
	 * @param agent the energy agent
	 */
	public AbstractIOReal(AbstractEnergyAgent agent) {
		super(agent);
	}
}

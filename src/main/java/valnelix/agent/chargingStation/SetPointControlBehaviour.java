package valnelix.agent.chargingStation;

import valnelix.electricalNetwork.powerFlowCalculation.PowerFlowCalculation;
import valnelix.electricalNetwork.powerFlowCalculation.PowerFlowParameter;
import valnelix.globalDataModel.ontology.FlexibilityOffer;
import valnelix.globalDataModel.ontology.GridStateViolation;

import java.util.Vector;

/**
 * Turns a grid state violation into flexibility offers for one actuator by changing its set points
 * step by step and checking each step with a power flow calculation.
 */
public class SetPointControlBehaviour
{
	private static final long serialVersionUID = 1L;

	/************************************************************************************************************************************/
	/* 											 Behaviour Parameter 									 								*/
	/***********************************************************************************************************************************/

	// - Debugging
	private boolean debug = true;

	// - Id of the Agent
	private String agentId;

	// - Internal Data Model
	private InternalDataModel internalDataModel;

	// - The position of the necessaryCurrentAdjustment on the y-axis - necessary to wire currentvalues
	private double necessaryCurrentAdjustment;

	// - Constructor
	public SetPointControlBehaviour()
	{
		super();
	}

	/**
	 * Each pass of either loop adds exactly one offer, and the best offer per priority is
	 * returned. A kind of violation other than "cableOverload", including null, is handled as a
	 * voltage violation.
	 */
	public Vector<FlexibilityOffer> determineSolutionForSetpoints(InternalDataModel iDM, String agentID)
	{
		// - Set agent id
		setAgentId(agentID);
		// - Internale data model
		this.internalDataModel = iDM;
		
		// - Necessary voltage adjustment and the component of alarm [voltage - componentID, current - CableName]
		GridStateViolation gridStateViolation = this.internalDataModel.getGridStateViolation();
		boolean isVoltageViolation = true;
		// With the constant first, a null kind of violation does not throw and is treated as a
		// voltage violation.
		if (!"cableOverload".equals(gridStateViolation.getKindOfViolation()))
		{
			isVoltageViolation = true;
		}
		else
		{
			isVoltageViolation = false;
		}

		// - Loop-Counter
		int nIterations = 0;

		// - Get actual set points
		double actualApparentPower = this.internalDataModel.getActualApparentPower();
		// Set points change only in these local copies; this class never writes them back to the
		// internal data model.
		double actualActivePower = this.internalDataModel.getActualActivePower();
		double actualReactivePower = this.internalDataModel.getActualReactivePower();
		double actualCosPhi = this.internalDataModel.getActualCosPhi();
		double actualSignOfCosPhi = this.internalDataModel.getActualSignOfCosPhi();
		
		// - Max apparent power of the actuator
		double maxApparentPower = this.internalDataModel.getMaxApparentPower();

		// - Is cos phi controllable?
		boolean isCosPhiControllable = this.internalDataModel.isCosPhiControllable();
		
		// - Priority of the FlexibilityOffer
		int priority = 0;

		// An empty result leads to an empty vector being returned, because no priority above 0 is
		// found.
		Vector<FlexibilityOffer> vFlexibilityOffers = new Vector<FlexibilityOffer>();
		if(isVoltageViolation){
		// do while flexibilityOffer found
		double necessaryVoltageAdjustment = gridStateViolation.getRequiredVoltageAdjustment();
		String nNameOfviolatedComponent = gridStateViolation.getComponentOfViolation();
		// The observed node comes from the component name, which must be a leading character
		// followed by an integer.
		int nNodeOfObservedVoltage = getNodeOfComponent(nNameOfviolatedComponent);
		int nNodeOfActuator = this.internalDataModel.getnNodeOfActuator();

		// - Reset number of iterations
		this.internalDataModel.setnIterations(0);
		// - Start nodal voltage
		double startNodalVoltage = calculateInfluenceOnGridState(actualActivePower, actualReactivePower, actualSignOfCosPhi, nNodeOfActuator, nNodeOfObservedVoltage);
		// - Influenced noal voltage
		double influencedNodalVoltage = startNodalVoltage;

		// On entry the start and influenced voltages are equal, so the condition is false for any
		// required adjustment. The loop therefore runs at least once if nMaxIterations is not
		// negative. Because the bound uses "<=", up to nMaxIterations + 1 passes and offers are
		// possible.
		while (!checkingCondition(necessaryVoltageAdjustment, startNodalVoltage, influencedNodalVoltage) && nIterations <= this.internalDataModel.getnMaxIterations())
		{
			// - Influence on the voltage in the node
			double influencedVoltageDeviation = influencedNodalVoltage - startNodalVoltage;

			// - Increase the number of iterations
			nIterations++;

			// - Actual apparent power
			actualApparentPower = this.calculateApparentPower(actualActivePower, actualReactivePower);

			// - Necessary voltage adjustment, with changed set points of the actuator smaller 0?
			// - Necessary voltage adjustment smaller 0?
			if ((((necessaryVoltageAdjustment  - influencedNodalVoltage) < 0.0)) && (necessaryVoltageAdjustment < 0.0))
			{
				// - Check whether actual cos phi > minimum cos phi
				if (actualCosPhi >= this.internalDataModel.getMinCosPhi()) 
				{
					// - Check actual apparent power is < max apparent power and whether cos phi is controllable
					if ((actualApparentPower < maxApparentPower) && isCosPhiControllable)
					{
						// - Cos phi has to decrease
						actualCosPhi = actualCosPhi - 0.05;
						// - Reactive power
						actualReactivePower = maxApparentPower * Math.sqrt(1.0 - actualCosPhi * actualCosPhi);
						// - Apparent power
						actualApparentPower = this.calculateApparentPower(actualActivePower, actualReactivePower);
						// - Apparent power < max apparent power?
						if (actualApparentPower <= maxApparentPower)
						{
							// - If the reactive power is lower 0, the actuator is consuming
							// - Producer: the sign of cos phi has to stay positive
							// - Consumer: the sign of cos has to become negatice
							// --- TBO: a different sign of cos phi indicates a change in the active power - this has not been realized yet!! ---
							actualSignOfCosPhi = -1.0;
							// - Priority is 1
							priority = 1;
							// - Influence set point changes on the state of the grid
							influencedNodalVoltage = calculateInfluenceOnGridState(actualActivePower, actualReactivePower, actualSignOfCosPhi, nNodeOfActuator, nNodeOfObservedVoltage);
						}
					}
					else
					{
						// - Set point of cos phi can not be changed 
						// - Decrease the active power output or active power consumption
						// - Cos phi has to decrease
						actualCosPhi = actualCosPhi - 0.05;
						// - Reactive power
						actualReactivePower = maxApparentPower * Math.sqrt(1.0 - actualCosPhi * actualCosPhi);	
						// - The change in dependency of the type of the DER
						int signOfActivePower = 0;
						// Only the type "producerBehaviour" keeps active power positive; any other
						// type, including null, makes it negative. Example: max apparent power 10
						// and cos phi 0.9 give Q = 10 * sqrt(1 - 0.81) ≈ 4.36 and |P| = sqrt(100 -
						// 19) = 9.
						if("producerBehaviour".equals(this.internalDataModel.getTypeOfActuator()))
						{
							signOfActivePower = 1;
						}
						else
						{
							signOfActivePower = -1;
						}
						// - Decrease ACTIVE power
						actualActivePower = (signOfActivePower) * Math.sqrt(maxApparentPower*maxApparentPower - actualReactivePower*actualReactivePower);
						// - Sign of cos phi becomes negatice
						// --- TBO: a different sign of cos phi indicates a change in the active power - this has not been realized yet!! ---
						actualSignOfCosPhi = -1.0;
						// - Priority = 2
						priority = 2;
						// - Influence set point changes on the state of the grid
						influencedNodalVoltage = calculateInfluenceOnGridState(actualActivePower, actualReactivePower, actualSignOfCosPhi, nNodeOfActuator, nNodeOfObservedVoltage);	
					}
				}
				else
				{
					// - Decrease the active power output or active power consumption
					// - Priority = 2
					priority = 2;
					// - Set point of P changes by 90 percent
					actualActivePower = actualActivePower * 0.90;
					// - Influence set point changes on the state of the grid
					influencedNodalVoltage = calculateInfluenceOnGridState(actualActivePower, actualReactivePower, actualSignOfCosPhi, nNodeOfActuator, nNodeOfObservedVoltage);
				}
			}
			// - Necessary voltage adjustment greater 0?
			else if ((((necessaryVoltageAdjustment  - influencedNodalVoltage) < 0.0)) && (necessaryVoltageAdjustment > 0.0))
			{
				// - Check actual apparent power is < max apparent power and whether cos phi is controllable
				if ((actualApparentPower < maxApparentPower) && isCosPhiControllable)
				{
					// - Cos Phi has to decrease
					actualCosPhi = actualCosPhi - 0.05;
					// - Reactive power
					actualReactivePower = maxApparentPower * Math.sqrt(1.0 - actualCosPhi * actualCosPhi);
					// - Apparent power
					actualApparentPower = this.calculateApparentPower(actualActivePower, actualReactivePower);
					// - Apparent power < max apparent power? 
					if (actualApparentPower <= maxApparentPower)
					{
						// - If the reactive power is larger 0, the actuator is producing
						// - Producer: the sign of cos has to stay positive
						// - Consumer: the sign of cos has to become positive
						// --- TBO: a different sign of cos phi indicates a change in the active power - this has not been realized yet!! ---
						actualSignOfCosPhi = 1.0;
						// - Priority is 1
						priority = 1;
						// - Influence set point changes on the state of the grid
						influencedNodalVoltage = calculateInfluenceOnGridState(actualActivePower, actualReactivePower, actualSignOfCosPhi, nNodeOfActuator, nNodeOfObservedVoltage);
					}
				}
				else
				{
					// - Set point of cos phi can not be changed 
					// - Decrease the active power output or active power consumption
					// - Cos phi has to decrease
					actualCosPhi = actualCosPhi - 0.05;
					// - Reactive power
					actualReactivePower = maxApparentPower * Math.sqrt(1.0 - actualCosPhi * actualCosPhi);	
					// - Decrease ACTIVE power
					actualActivePower = Math.sqrt(maxApparentPower*maxApparentPower - actualReactivePower*actualReactivePower);
					// - Sign of cos phi becomes positive
					// --- TBO: a different sign of cos phi indicates a change in the active power - this has not been realized yet!! ---
					actualSignOfCosPhi = 1.0;
					// - Priority = 2
					priority = 2;
					// - Influence set point changes on the state of the grid
					influencedNodalVoltage = calculateInfluenceOnGridState(actualActivePower, actualReactivePower, actualSignOfCosPhi, nNodeOfActuator, nNodeOfObservedVoltage);	
				}	
			}
			
			// - Influence on the voltage in the node
			influencedVoltageDeviation = influencedNodalVoltage - startNodalVoltage;
			// - Add set point, influenced necessary voltage adjustment and the priority to the vector of possible solutions
			FlexibilityOffer flexibilityOffer = new FlexibilityOffer();
			flexibilityOffer.setPossiblePowerReal((float) actualActivePower);
			// The reactive part carries the sign of cos phi, the same way the power flow input is
			// built.
			flexibilityOffer.setPossiblePowerImag((float) (actualReactivePower*actualSignOfCosPhi));
			// The stored adjustment is the change from the start voltage, not the absolute
			// voltage.
			flexibilityOffer.setPossibleVoltageAdjustment((float) influencedVoltageDeviation);
			flexibilityOffer.setPriority(priority);
			flexibilityOffer.setActuatorName(this.agentId);
			// TBO: * we need to check here whether there is a flexibility or not: if there exist no flexiblity, skip the loop, write "no flexibility" to the log and return the empty vFlexibilityOffer
			vFlexibilityOffers.add(flexibilityOffer);
		}
		}
		else
		{
			// do while flexibilityOffer found
			// - Get necessary current adjustment
			this.necessaryCurrentAdjustment = gridStateViolation.getRequiredCurrentAdjustment();
			// The helpers below ignore this name, so the branch from node 1 to node 2 is always
			// evaluated.
			String nNameOfviolatedComponent = gridStateViolation.getComponentOfViolation();
			
			// - For calculating of the power flow, we need the fromNode and ToNode of the duct which would be overnloaded
			int nFromNode = getFromNodeOfComponent(nNameOfviolatedComponent);
			int nToNode = getToNodeOfComponent(nNameOfviolatedComponent);
			
			// - Node of the actuator, i.e. the node where the setPoints are changed
			int nNodeOfActuator = this.internalDataModel.getnNodeOfActuator();
			
			// - Reset number of iterations
			this.internalDataModel.setnIterations(0);
			
			// - Start branch current
			double startBranchCurrent = calculateInfluenceOnGridStateForCurrent(actualActivePower, actualReactivePower, actualSignOfCosPhi, nNodeOfActuator, nFromNode, nToNode);

			// - Influenced branch current
			double influencedBranchCurrent = startBranchCurrent;
//TBO-Wire
			while (!checkingConditionForCurrent(this.necessaryCurrentAdjustment, startBranchCurrent, influencedBranchCurrent) && nIterations <= this.internalDataModel.getnMaxIterations())
			{				
				// - Influence of the setpoint changes on the current in the problem-branch
				double influencedBranchCurrentDeviation = influencedBranchCurrent - startBranchCurrent;
	
				// - Increase the number of iterations
				nIterations++;
				
				// - Actual apparent power for this momentary actuator
				actualApparentPower = this.calculateApparentPower(actualActivePower, actualReactivePower);
				
				// - For the beginning, only reactive power is probed. Here we assumed, that the actual setpoints are the maximummal applicable.
				if(actualReactivePower !=0)
				{	
					// - Reactive power as control factor because reactive power modells the branch current
					// - flows geometrical and not trigonometrically. Thus, one can imagine to choose for little branch current values Q=0:
					actualReactivePower = 0;

					// - The change of Q is the only change, our search space for the appropriate flexibilities consists of two parts. 
					influencedBranchCurrent = calculateInfluenceOnGridStateForCurrent(actualActivePower, actualReactivePower, actualSignOfCosPhi, nNodeOfActuator, nFromNode, nToNode);
	
					// - We determine the priority of the very first flexibilty offer as 1
					priority = 1;
				}
				// - If q is already set to zero, try out p
				else
				{
					// The problem to solve consist in finding an appropriate working point for active power in which the 
					// therm p²+q² is maximum such that there is the minimum alteration of branch current required. 
					// Thus, we try to find numerically in which area there are feasible set-points which migh belong
					// to the second part of the search space and can be used for constructing flexibility offers to hand over	
					// to the agent model.
					
					//First, determing the appropriate P variation to try as influencing factor
					actualActivePower = findActivePowerSetPoint (nNodeOfActuator, nFromNode, nToNode);

					// Q is zero here, so the sign of cos phi has no effect. The current matches
					// the last probe of the search, which also uses Q = 0.
					influencedBranchCurrent = calculateInfluenceOnGridStateForCurrent(actualActivePower, actualReactivePower, actualSignOfCosPhi, nNodeOfActuator, nFromNode, nToNode);

					// - We determine the priority of the second flexibilty offers as 2 independent of the magnitude of the current devation observed
					priority = 2;
				}	

				// - Influence on the current in the problem branch
				influencedBranchCurrentDeviation = influencedBranchCurrent - startBranchCurrent;
				// - Add set point, influenced necessary branch current adjustment and the priority to the vector of possible solutions
				FlexibilityOffer flexibilityOffer = new FlexibilityOffer();
				flexibilityOffer.setPossiblePowerReal((float) actualActivePower);
				flexibilityOffer.setPossiblePowerImag((float) (actualReactivePower*actualSignOfCosPhi));
				// In the current case this field holds the influenced branch current itself, not
				// its deviation from the start current.
				flexibilityOffer.setPossibleVoltageAdjustment((float) influencedBranchCurrent);
				flexibilityOffer.setPriority(priority);
				flexibilityOffer.setActuatorName(this.agentId);
				// TBO: * we need to check here whether there is a flexibility or not: if there exist no flexiblity, skip the loop, write "no flexibility" to the log and return the empty vFlexibilityOffer
				vFlexibilityOffers.add(flexibilityOffer);
			}
		}

		// - Identify best offer and return as vector in dependency on the number of priorities
		Vector<FlexibilityOffer> vBestFlexibilityOffers = identifyBesFlexibilityOffer(vFlexibilityOffers);

		// Holds one offer for each priority from 1 up to the highest priority found.
		return vBestFlexibilityOffers;
	} // determineSolutionForSetpoints

	// **************************************************
	// *			findActivePowerSetPoint 		    *
	// **************************************************
	private double findActivePowerSetPoint(int nNodeOfActuator, int nFromNodeOfProblem, int nToNodeOfProblem) {
		// A certain amount of active power is added or removed from the branch when the grid is charging or 
		// discharging the battery on its upper node. We apply here dichotocal search to find the maxmally applicable
		// active power set point which induces a branch overloaded by a percentage grid agent knows about. Thus, no 
		// conflict with local grid agents set point changes might occur.
		
		
		// - Technical parameters which might have to be decreased for fluctuations in set points
		int nMaxIteration = 10;
		// The search halves the interval from 0 to 150 at most ten times. The probes are 75, 37.5,
		// 18.75 and so on, down to about 0.146 on the tenth.
		int nIteration = 0;
		double dAssumedPower =  0;

		// - Maximum applicable energy power on the DC bus
		double maxPowerOfActuator = 150;
		double minPowerOfActuator = 0;

		// - Variables indicating various probing of power set point
		double branchCurrent = 0;
		boolean isProblemSolved = false;

		while(nIteration < nMaxIteration && isProblemSolved == false)
		{
			nIteration ++;
			// Each probe is the midpoint of the current interval, tried with Q = 0 and a positive
			// sign.
			dAssumedPower = (maxPowerOfActuator + minPowerOfActuator) /2;
			
			// - Calculate influence of this set point
			branchCurrent = Math.abs(calculateInfluenceOnGridStateForCurrent(dAssumedPower, 0, 1, nNodeOfActuator, nFromNodeOfProblem, nToNodeOfProblem));
			// - Adapt the probing interall
			if(branchCurrent < this.necessaryCurrentAdjustment)
			{
				minPowerOfActuator = dAssumedPower;
				// The first probe whose current is below the required adjustment ends the search,
				// so it is not pushed further toward the upper bound.
				isProblemSolved = true;
			}
			else
			{
				maxPowerOfActuator = dAssumedPower;
			}
		}
		
		// The last probe is returned whether or not a solved point was found.
		return dAssumedPower;
	}
	// identifyBesFlexibilityOffer()
	private Vector<FlexibilityOffer> identifyBesFlexibilityOffer(Vector<FlexibilityOffer> vPossibleFlexibilityOffers)
	{
		// - Best flexibility offer for each priority
		Vector<FlexibilityOffer> vBestFlexibilityOffers = new Vector<FlexibilityOffer>();
		
		// - Possible voltage deviation, the voltage of the calculated deviation from the necessary voltage adjustment
		double possibleVoltageDeviation = 1000.0;
		
		// - Chosen flexibility offer
		FlexibilityOffer choosenFlexiblityOffer = new FlexibilityOffer();

		// - Find maximum priority
		int maxPriority = 0;
		// Offers are made with priority 0, 1 or 2. Priority 0 marks a pass in which no set point
		// changed.
		for (int d = 0; d < vPossibleFlexibilityOffers.size(); d++)
		{
			if(vPossibleFlexibilityOffers.get(d).getPriority() > maxPriority)
			{
				maxPriority = vPossibleFlexibilityOffers.get(d).getPriority();
			}
		}
		// - Add trivial flexibility offer to vector
		for (int c = 0; c < maxPriority; c++)
		{
			// Every slot starts with the same blank offer, which the loop below replaces per
			// priority.
			vBestFlexibilityOffers.add(choosenFlexiblityOffer);
		}

		// TBO: every agent has to priorize his changes, we need all of them: // - Only the best flexibility offer with the lowest priority (first priority criterion)
		///TBO: this is the actual negoation strategy: - allow the following set-points and return flexibility-offers for them.
		// - Schleife so häufig, wie verschiedene Prioritäten vorhanden
		for (int b = 0; b < maxPriority; b++)
		{
			// - Each priority starts from the blank offer and the initial deviation
			possibleVoltageDeviation = 1000.0;
			choosenFlexiblityOffer = vBestFlexibilityOffers.get(b);
			// - Iterate over all possible flexibility offers in order two choose the one with the lowest voltage deviation in the given priority
			for (int a = 0; a < vPossibleFlexibilityOffers.size(); a++)
			{
				// - Actual flexiblity offer
				FlexibilityOffer actualFlexibilityOffer = vPossibleFlexibilityOffers.get(a);

				// - Voltage deviation
				double voltageDeviation = actualFlexibilityOffer.getPossibleVoltageAdjustment() - this.internalDataModel.getGridStateViolation().getRequiredVoltageAdjustment();				
				// - For a positive required adjustment the largest rise counts as the smallest deviation
				if (this.internalDataModel.getGridStateViolation().getRequiredVoltageAdjustment() > 0.0)
				{
					voltageDeviation = -voltageDeviation;
				}

				// - The smallest system advantage (second priority criterion)
				if((vBestFlexibilityOffers == null) || (voltageDeviation < possibleVoltageDeviation))
				{	
					// - Priority of best system advantage has to be equal to b, i.e. the priority specified by the loop
					if (actualFlexibilityOffer.getPriority() -1 == b)
					{
						// The smallest signed difference wins, not the smallest absolute one.
						// Example: with a required adjustment of -0.02, offers of -0.01 and -0.03
						// give 0.01 and -0.01, so -0.03 is chosen; with +0.02, offers of 0.01 and
						// 0.03 give 0.01 and -0.01, so 0.03 is chosen. Slot b only takes offers of
						// priority b + 1, so priority 0 offers are never chosen.
						possibleVoltageDeviation = voltageDeviation;
						choosenFlexiblityOffer = actualFlexibilityOffer;
					}
				}
			}
			// - Add best flexibility offer in respect to given priority to vector
			vBestFlexibilityOffers.setElementAt(choosenFlexiblityOffer, b);
		}
		return vBestFlexibilityOffers;
	} // identifyBesFlexibilityOffer
	// getNodeOfComponent()
	private int getNodeOfComponent(String nNameOfComponent)
	{
		//TBO-Wire:is this the statement for the right conversion from String to int?
		int nNodeOfActuator = Integer.parseInt(nNameOfComponent.substring(1));

		// The node is the integer after the first character of the name; a one-letter prefix
		// followed by "7" gives node 7. An empty or null name, or a tail that is not an integer,
		// throws.
		return nNodeOfActuator;
	} // getNodeOfComponent
	
	// getFromNodeOfComponent()
	private int getFromNodeOfComponent(String nNameOfComponent)
	{
		//determine FromNode and ToNode from the component name. The String isn't relevant data at the moment
		int nNodeOfActuator = 1;

		// Fixed from node; the component name is not used.
		return nNodeOfActuator;
	} // getFromNodeOfComponent	
	
	// getToNodeOfComponent()
	private int getToNodeOfComponent(String nNameOfComponent)
	{
		//determine FromNode and ToNode from the component name. The String isn't relevant data at the moment
		int nNodeOfActuator = 2;

		// Fixed to node; the component name is not used.
		return nNodeOfActuator;
	} // getToNodeOfComponent			

	// calculateInfluenceOnGridState()
	private double calculateInfluenceOnGridState(double actualActivePower, double actualReactivePower, double actualSignOfCosPhi, int nNodeOfActuator, int nNodeOfObservedVoltage)
	{
		// - Influenced nodal voltage
		double influencedNodalVoltage = 0.0;

		// - Get power flow calculation parameter from internal data model
		PowerFlowParameter sharedPowerFlowParameter = this.internalDataModel.getPowerFlowParameter();
		// - The calculation works on a copy, so the shared parameter keeps its nodal powers
		PowerFlowParameter powerFlowParameter = new PowerFlowParameter(sharedPowerFlowParameter.getnNumNodes(), sharedPowerFlowParameter.getnSlackNode(), sharedPowerFlowParameter.getSlackVoltage(), sharedPowerFlowParameter.getvBranchParams());

		// - Get nodal power vector
		Vector<Double> nodalPowerReal = new Vector<Double>(sharedPowerFlowParameter.getNodalPowerReal());
		Vector<Double> nodalPowerImag = new Vector<Double>(sharedPowerFlowParameter.getNodalPowerImag());

		// - Append zero nodal powers to the vectors
		for (int a = 0; a < this.internalDataModel.getnNumNodes(); a++)
		{
			// Appending nNumNodes zeros makes sure index nNodeOfActuator - 1 exists even if the
			// vectors arrive empty.
			nodalPowerReal.add(0.0);
			nodalPowerImag.add(0.0);
		}

		// - Instantiate power Flow Calculation
		PowerFlowCalculation powerFlowCalculation = new PowerFlowCalculation(powerFlowParameter);

		// - Set nodal powers in vector
		nodalPowerReal.set(nNodeOfActuator-1, actualActivePower * 1000.0);
		// Nodes are 1-based, so node 1 maps to index 0. Both powers are scaled by 1000 before the
		// power flow; for example 2.5 becomes 2500.
		nodalPowerImag.set(nNodeOfActuator-1, actualSignOfCosPhi * actualReactivePower * 1000.0);

		// - Set nodal power vectors in powerflow calculation parameter
		powerFlowParameter.setNodalPowerReal(nodalPowerReal);
		// The vectors are set back before the second calculation is built, so that calculation
		// uses the changed powers.
		powerFlowParameter.setNodalPowerImag(nodalPowerImag);

		// - Instantiate calculation parameter with changed values
		powerFlowCalculation = new PowerFlowCalculation(powerFlowParameter);

		// - Execute power Flow Calculation
		powerFlowCalculation.calculate();

		// - Get calculated nodal voltages
		Vector<Double> nodalVoltageVector = powerFlowCalculation.getNodalVoltageAbs();

		// - Get nodal voltage of the observed node
		influencedNodalVoltage = nodalVoltageVector.get(nNodeOfObservedVoltage-1);

		// Returns the voltage magnitude at the observed node, again using 1-based nodes.
		return influencedNodalVoltage;
	} // calculateInfluenceOnGridState
	
	// calculateInfluenceOnGridStateForCurrent()
	private double calculateInfluenceOnGridStateForCurrent(double actualActivePower, double actualReactivePower, double actualSignOfCosPhi, int nNodeOfActuator, int nFromNodeOfProblem, int nToNodeOfProblem)
	{
		// - Influenced branch Current
		double influencedBranchCurrent = 0.0;

		// - Get power flow calculation parameter from internal data model
		PowerFlowParameter sharedPowerFlowParameter = this.internalDataModel.getPowerFlowParameter();
		// - The calculation works on a copy, so the shared parameter keeps its nodal powers
		PowerFlowParameter powerFlowParameter = new PowerFlowParameter(sharedPowerFlowParameter.getnNumNodes(), sharedPowerFlowParameter.getnSlackNode(), sharedPowerFlowParameter.getSlackVoltage(), sharedPowerFlowParameter.getvBranchParams());

		// - Get nodal power vector
		Vector<Double> nodalPowerReal = new Vector<Double>(sharedPowerFlowParameter.getNodalPowerReal());
		Vector<Double> nodalPowerImag = new Vector<Double>(sharedPowerFlowParameter.getNodalPowerImag());

		// - Append zero nodal powers to the vectors
		for (int a = 0; a < this.internalDataModel.getnNumNodes(); a++)
		{
			nodalPowerReal.add(0.0);
			// Same padding as in the voltage case, so the actuator index exists.
			nodalPowerImag.add(0.0);
		}

		// - Instantiate power Flow Calculation
		PowerFlowCalculation powerFlowCalculation = new PowerFlowCalculation(powerFlowParameter);

		// - Set nodal powers in vector
		nodalPowerReal.set(nNodeOfActuator-1, actualActivePower * 1000.0);
		// Same scaling by 1000 and the same sign rule as in the voltage case.
		nodalPowerImag.set(nNodeOfActuator-1, actualSignOfCosPhi * actualReactivePower * 1000.0);

		// - Set nodal power vectors in powerflow calculation parameter
		powerFlowParameter.setNodalPowerReal(nodalPowerReal);
		powerFlowParameter.setNodalPowerImag(nodalPowerImag);

		// - Instantiate calculation parameter with changed values
		powerFlowCalculation = new PowerFlowCalculation(powerFlowParameter);

		// - Execute power Flow Calculation
		powerFlowCalculation.calculate();

		// - Get calculated branch currents
		Vector<Vector<Double>> branchCurrentVector = powerFlowCalculation.getBranchCurrentAbs();

		// - Get branch current of the problem branch
		influencedBranchCurrent = branchCurrentVector.get(nFromNodeOfProblem-1).get(nToNodeOfProblem-1);
		
		// - Return absolute value since branch are undirected.
		influencedBranchCurrent = Math.abs(influencedBranchCurrent);

		// The current is read at [from - 1][to - 1] and returned as a magnitude.
		return influencedBranchCurrent;
	} // calculateInfluenceOnGridStateForCurrent	

	private boolean checkingCondition(double necessaryVoltageAdjustment, double startNodalVoltage, double influencedNodalVoltage)
	{
		// - Condition is true?
		boolean isConditionTrue = false;

		// - Voltage deviation in the node
		double voltageDeviation = 0.0;

		// - Influence on the voltage in the node
		double influencedVoltageDeviation = influencedNodalVoltage - startNodalVoltage;

		// - Checking whether condition is true
		if (necessaryVoltageAdjustment > 0.0)
		{
			// For a positive requirement, the condition holds once the voltage change exceeds it.
			// Example: required 0.02 and change 0.025 give -0.005, so the condition is true.
			voltageDeviation = necessaryVoltageAdjustment - influencedVoltageDeviation;

			if (voltageDeviation < 0.0)
			{
				isConditionTrue = true;
			}
			else
			{
				isConditionTrue = false;
			}
		}
		else
		{
			// A zero or negative requirement lands here, and the change must fall below it.
			// Example: required -0.02 and change -0.03 give 0.01 > 0, so the condition is true.
			voltageDeviation = necessaryVoltageAdjustment - influencedVoltageDeviation;
			
			if (voltageDeviation > 0.0)
			{
				isConditionTrue = true;
			}
			else
			{
				isConditionTrue = false;
			}
		}

		return isConditionTrue;
	} // checkingCondition

	private boolean checkingConditionForCurrent(double necessaryCurrentAdjustment, double startBranchCurrent, double influencedBranchCurrent)
	{
		// - Condition is true?
		boolean isConditionTrue = false;

		// - Branch current deviation in the node
		double branchCurrentDeviation = 0.0;
		
		// - Influence on the current in the branch
		double influencedBranchCurrentDeviation = startBranchCurrent - influencedBranchCurrent;
	
		//TBO-Check for the condition: not satsifed, if branchcurrent gets higher, if influenced
			branchCurrentDeviation = necessaryCurrentAdjustment - influencedBranchCurrentDeviation;		
			
			// The condition holds once the reduction (start minus influenced current) exceeds the
			// required adjustment. Example: required 5, start 100 and influenced 94 give 5 - 6 =
			// -1, so the condition is true. Before any change the reduction is 0, so the condition
			// holds only for a negative requirement.
			if (branchCurrentDeviation <0.0)
			{
				isConditionTrue = true;
			}
			else
			{
				isConditionTrue = false;
			}
		
		
		
		return isConditionTrue;
	} // checkingCOnditionForCurrent
	
	private double calculateApparentPower(double p, double q)
	{
		// - Apparent power
		double s = 0.0;
		// - Calculate apparent power
		s = Math.sqrt((p * p)+(q * q));

		// Magnitude of P and Q; for example, 3 and 4 give 5.
		return s;
	} // calculateApparentPower

	/************************************************************************************************************************************/
	/* 										Getter and setter methods 								 									*/
	/************************************************************************************************************************************/	
	public String getAgentId() {
		return agentId;
	}

	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}
}

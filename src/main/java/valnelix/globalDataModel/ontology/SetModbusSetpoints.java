package valnelix.globalDataModel.ontology;

import jade.content.AgentAction;

import java.util.ArrayList;
import java.util.List;

/**
 * The request to write a list of {@link ModbusSetpoint}s.
 */
public class SetModbusSetpoints implements AgentAction {

	private static final long serialVersionUID = -7468880916016337014L;

	private List<ModbusSetpoint> setpoints;

	/** @return the setpoints, an empty list at first */
	public List<ModbusSetpoint> getSetpoints() {
		if (setpoints==null) {
			setpoints = new ArrayList<ModbusSetpoint>();
		}
		return setpoints;
	}
	/** @param setpoints the setpoints */
	public void setSetpoints(List<ModbusSetpoint> setpoints) {
		this.setpoints = setpoints;
	}
	/** @param setpoint the setpoint to add */
	public void addSetpoints(ModbusSetpoint setpoint) {
		this.getSetpoints().add(setpoint);
	}
}

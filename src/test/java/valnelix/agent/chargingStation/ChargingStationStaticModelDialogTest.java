/*
 * Tests the charging station's static model dialog: OK parses the text fields into the
 * ChargingStationDataModel of the example's technical system, Cancel stores nothing, and an entry
 * that is not a number makes OK throw. Each case opens a new dialog on the same technical system,
 * so the values stored by one case are the starting point for the next.
 */
package valnelix.agent.chargingStation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import energy.optionModel.SystemVariableDefinitionStaticModel;
import energy.optionModel.TechnicalSystem;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;

import org.junit.Test;

import stubs.ChargingStationExample;

public class ChargingStationStaticModelDialogTest {

	/** Clicks the button with the given text inside the container. */
	private static void click(Container container, String text) {
		// The search is depth first and clicks every button with the given text at any depth.
		for (Component component : container.getComponents()) {
			if (component instanceof JButton && ((JButton) component).getText().equals(text)) {
				((JButton) component).doClick();
			} else if (component instanceof Container) {
				click((Container) component, text);
			}
		}
	}

	@Test
	public void okStoresTheFieldsAndCancelStoresNothing() {
		TechnicalSystem technicalSystem = (TechnicalSystem) ChargingStationExample.createNetworkModel("D").getNetworkComponent("ChargingStationD").getDataModel();
		// The data model is the static data model held by the first system variable of the
		// technical system.
		ChargingStationDataModel dataModel = (ChargingStationDataModel) ((SystemVariableDefinitionStaticModel) technicalSystem.getSystemVariables().get(0)).getStaticDataModel();

		ChargingStationStaticModelDialog dialog = (ChargingStationStaticModelDialog) ChargingStationExample.createStaticModelDialog(null, technicalSystem);
		// The dialog opens with the stored maximum current of 32 shown as "32.0".
		assertEquals("32.0", dialog.getTxtMaxCurrent().getText());
		// An empty field is stored as 0.
		dialog.getTxtMaxCurrent().setText("");
		dialog.getTxtCapacity().setText("40");
		dialog.getTxtStateOfCharge().setText("55.5");
		dialog.getTxtTimeToCharge().setText("90");
		// The register index is stored as an integer, so "12288.9" becomes 12288.
		dialog.getTxtRegisterIndexForSetpoint().setText("12288.9");
		dialog.getTxtCosPhiControl().setText("1");
		click(dialog, "OK");
		assertEquals(0, dataModel.getMaxLoadCurrent(), 0);
		assertEquals(40, dataModel.getCapacity(), 0);
		assertEquals(55.5, dataModel.getStateOfCharge(), 0);
		assertEquals(90, dataModel.getTimeToCharge(), 0);
		assertEquals(12288, dataModel.getRegisterIndexForSetpoint());
		assertEquals(1, dataModel.getCosPhiControl());

		dialog = (ChargingStationStaticModelDialog) ChargingStationExample.createStaticModelDialog(null, technicalSystem);
		dialog.getTxtCapacity().setText("99");
		// Cancel leaves the capacity at the 40 stored by OK above, not 99.
		click(dialog, "Cancel");
		assertEquals(40, dataModel.getCapacity(), 0);

		// - An entry that is not a number stores none of the fields
		dialog = (ChargingStationStaticModelDialog) ChargingStationExample.createStaticModelDialog(null, technicalSystem);
		dialog.getTxtCapacity().setText("99");
		dialog.getTxtCosPhiControl().setText("x");
		try {
			click(dialog, "OK");
			fail("OK with an entry that is not a number");
		} catch (NumberFormatException expected) {
			assertEquals(40, dataModel.getCapacity(), 0);
		}
	}
}

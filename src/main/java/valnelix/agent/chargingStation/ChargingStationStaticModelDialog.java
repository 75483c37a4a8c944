/*
 * Swing dialog that edits the static parameters of a charging station. Six text fields sit beside
 * their labels in a two-column grid. They are filled from the data model when the dialog opens and
 * written back when OK is pressed. The constructor binds the model taken from the static model,
 * builds the components, then copies the model values into the fields, so the fields' initial
 * texts are always replaced before display. OK parses every field before calling the six setters,
 * while Cancel only disposes. Components are created lazily by their getters, so each getter
 * returns the same instance every time, and button event matching relies on that.
 */
package valnelix.agent.chargingStation;

import energy.optionModel.gui.sysVariables.AbstractStaticModel;
import energy.optionModel.gui.sysVariables.AbstractStaticModelDialog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Also serves as the ActionListener of its own OK and Cancel buttons.
 */
public class ChargingStationStaticModelDialog extends AbstractStaticModelDialog implements ActionListener {

	private static final long serialVersionUID = 8027574099572403096L;

	/**
	 * The model being edited; it is set in the constructor, or created on demand by its getter
	 * when the static model carried none.
	 */
	private ChargingStationDataModel chargingStationDataModel;

	private JLabel lblCapacity;
	private JTextField txtCapacity;
	private JLabel lblStateOfCharge;
	private JTextField txtStateOfCharge;
	private JLabel lblTimeToCharge;
	private JTextField txtTimeToCharge;
	private JLabel lblRegisterIndexForSetpoint;
	private JTextField txtRegisterIndexForSetpoint;
	private JLabel lblMaxCurrent;
	private JTextField txtMaxCurrent;
	private JLabel lblCosPhiControl;
	private JTextField txtCosPhiControl;
	private JButton btnOk;
	private JButton btnCancel;
	private JPanel panel;

	/**
	 * Create the dialog.
	 */
	public ChargingStationStaticModelDialog(Frame owner, AbstractStaticModel staticModel) {
		super(owner, staticModel);
		// The cast accepts null; a missing model is then created and attached to the static model
		// by getChargingStationDataModel when loadDataModelToDialog first asks for it.
		this.setChargingStationDataModel((ChargingStationDataModel) staticModel.getStaticDataModel());
		initialize();
		// Overwrites the placeholder texts set in the field getters with the model's current
		// values.
		this.loadDataModelToDialog();
	}

	/**
	 * initialize
	 */
	private void initialize() {
		
		this.setTitle("Charging Station DataModel");
		this.setSize(600, 500);
		
		GridBagLayout gridBagLayout = new GridBagLayout();
		// Zero-filled widths let each column size to its components, and the second column's
		// weight of 1.0 gives all extra width to the text fields while the labels keep their
		// preferred width.
		gridBagLayout.columnWidths = new int[2];
		gridBagLayout.rowHeights = new int[8];
		gridBagLayout.columnWeights = new double[] { 0.0, 1.0 };
		// Eight row slots: rows 0 to 5 hold the label and field pairs, row 6 stays empty and row 7
		// holds the button panel.
		gridBagLayout.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		getContentPane().setLayout(gridBagLayout);

		// Zeile 0
		GridBagConstraints gbc_lblMaxCurrent = new GridBagConstraints();
		// Row 0 gets a 20-pixel top inset that separates the form from the dialog's top edge.
		gbc_lblMaxCurrent.insets = new Insets(20, 20, 5, 5);
		gbc_lblMaxCurrent.anchor = GridBagConstraints.WEST;
		gbc_lblMaxCurrent.gridx = 0;
		gbc_lblMaxCurrent.gridy = 0;
		// Labels sit in column 0 anchored west, so they stay left-aligned when the column is wider
		// than they need.
		getContentPane().add(getLblMaxCurrent(), gbc_lblMaxCurrent);
		// Value
		GridBagConstraints gbc_txtRatedPower = new GridBagConstraints();
		gbc_txtRatedPower.insets = new Insets(20, 0, 5, 20);
		gbc_txtRatedPower.fill = GridBagConstraints.HORIZONTAL;
		gbc_txtRatedPower.gridx = 1;
		gbc_txtRatedPower.gridy = 0;
		// Fields in column 1 fill horizontally, so together with the column weight they stretch up
		// to the 20-pixel right inset as the dialog is resized.
		getContentPane().add(getTxtMaxCurrent(), gbc_txtRatedPower);

		// Zeile 1
		GridBagConstraints gbc_lblCapacity = new GridBagConstraints();
		gbc_lblCapacity.insets = new Insets(0, 20, 5, 5);
		gbc_lblCapacity.anchor = GridBagConstraints.WEST;
		gbc_lblCapacity.gridx = 0;
		gbc_lblCapacity.gridy = 1;
		getContentPane().add(getLblCapacity(), gbc_lblCapacity);
		// Value
		GridBagConstraints gbc_txtCapacity = new GridBagConstraints();
		gbc_txtCapacity.insets = new Insets(20, 0, 5, 20);
		gbc_txtCapacity.fill = GridBagConstraints.HORIZONTAL;
		gbc_txtCapacity.gridx = 1;
		gbc_txtCapacity.gridy = 1;
		getContentPane().add(getTxtCapacity(), gbc_txtCapacity);

		// Zeile 2
		GridBagConstraints gbc_lblStateOfCharge = new GridBagConstraints();
		gbc_lblStateOfCharge.insets = new Insets(0, 20, 5, 5);
		gbc_lblStateOfCharge.anchor = GridBagConstraints.WEST;
		gbc_lblStateOfCharge.gridx = 0;
		gbc_lblStateOfCharge.gridy = 2;
		getContentPane().add(getLblStateOfCharge(), gbc_lblStateOfCharge);
		// Value
		GridBagConstraints gbc_txtStateOfCharge = new GridBagConstraints();
		gbc_txtStateOfCharge.insets = new Insets(20, 0, 5, 20);
		gbc_txtStateOfCharge.fill = GridBagConstraints.HORIZONTAL;
		gbc_txtStateOfCharge.gridx = 1;
		gbc_txtStateOfCharge.gridy = 2;
		getContentPane().add(getTxtStateOfCharge(), gbc_txtStateOfCharge);
		
		// Zeile 3
		GridBagConstraints gbc_lblTimeToCharge = new GridBagConstraints();
		gbc_lblTimeToCharge.insets = new Insets(0, 20, 5, 5);
		gbc_lblTimeToCharge.anchor = GridBagConstraints.WEST;
		gbc_lblTimeToCharge.gridx = 0;
		gbc_lblTimeToCharge.gridy = 3;
		getContentPane().add(getLblTimeToCharge(), gbc_lblTimeToCharge);
		// Value
		GridBagConstraints gbc_txtTimeToCharge = new GridBagConstraints();
		gbc_txtTimeToCharge.insets = new Insets(20, 0, 5, 20);
		gbc_txtTimeToCharge.fill = GridBagConstraints.HORIZONTAL;
		gbc_txtTimeToCharge.gridx = 1;
		gbc_txtTimeToCharge.gridy = 3;
		getContentPane().add(getTxtTimeToCharge(), gbc_txtTimeToCharge);

		// Row 4
		GridBagConstraints gbc_lblRegisterIndexForSetpoint = new GridBagConstraints();
		gbc_lblRegisterIndexForSetpoint.insets = new Insets(0, 20, 5, 5);
		gbc_lblRegisterIndexForSetpoint.anchor = GridBagConstraints.WEST;
		gbc_lblRegisterIndexForSetpoint.gridx = 0;
		gbc_lblRegisterIndexForSetpoint.gridy = 4;
		getContentPane().add(getLblRegisterIndexForSetpoint(), gbc_lblRegisterIndexForSetpoint);
		// Value
		GridBagConstraints gbc_txtRegisterIndexForSetpoint = new GridBagConstraints();
		gbc_txtRegisterIndexForSetpoint.insets = new Insets(20, 0, 5, 20);
		gbc_txtRegisterIndexForSetpoint.fill = GridBagConstraints.HORIZONTAL;
		gbc_txtRegisterIndexForSetpoint.gridx = 1;
		gbc_txtRegisterIndexForSetpoint.gridy = 4;
		getContentPane().add(getTxtRegisterIndexForSetpoint(), gbc_txtRegisterIndexForSetpoint);
		
		// Row 5
		GridBagConstraints gbc_lblCosPhiControl = new GridBagConstraints();
		gbc_lblCosPhiControl.insets = new Insets(0, 20, 5, 5);
		gbc_lblCosPhiControl.anchor = GridBagConstraints.WEST;
		gbc_lblCosPhiControl.gridx = 0;
		gbc_lblCosPhiControl.gridy = 5;
		getContentPane().add(getLblCosPhiControl(), gbc_lblCosPhiControl);
		// Value
		GridBagConstraints gbc_txtCosPhiControl = new GridBagConstraints();
		gbc_txtCosPhiControl.insets = new Insets(20, 0, 5, 20);
		gbc_txtCosPhiControl.fill = GridBagConstraints.HORIZONTAL;
		gbc_txtCosPhiControl.gridx = 1;
		gbc_txtCosPhiControl.gridy = 5;
		getContentPane().add(getTxtCosPhiControl(), gbc_txtCosPhiControl);
		

		// Row 7
		GridBagConstraints gbc_panel = new GridBagConstraints();
		// Spanning both columns centres the button panel under the whole form, and VERTICAL fill
		// keeps its width at the preferred size.
		gbc_panel.gridwidth = 2;
		gbc_panel.fill = GridBagConstraints.VERTICAL;
		gbc_panel.gridx = 0;
		gbc_panel.gridy = 7;
		getContentPane().add(this.getPanel4Buttons(), gbc_panel);

	}

	public JLabel getLblMaxCurrent() {
		if (lblMaxCurrent == null) {
			lblMaxCurrent = new JLabel("Max load current [A][32A]");
		}
		return lblMaxCurrent;
	}

	public JTextField getTxtMaxCurrent() {
		if (txtMaxCurrent == null) {
			txtMaxCurrent = new JTextField();
			// Placeholder only; loadDataModelToDialog replaces it during construction, as it does
			// for every other field.
			txtMaxCurrent.setText("0.0");
		}
		return txtMaxCurrent;
	}
	
	public JLabel getLblStateOfCharge() {
		if (lblStateOfCharge == null) {
			lblStateOfCharge = new JLabel("State of charge [%]");
		}
		return lblStateOfCharge;
	}

	public JTextField getTxtStateOfCharge() {
		if (txtStateOfCharge == null) {
			txtStateOfCharge = new JTextField();
			txtStateOfCharge.setText("0.0");
		}
		return txtStateOfCharge;
	}

	public JLabel getLblCapacity() {
		if (lblCapacity == null) {
			lblCapacity = new JLabel("Capacity [KWH]");
		}
		return lblCapacity;
	}

	public JTextField getTxtCapacity() {
		if (txtCapacity == null) {
			txtCapacity = new JTextField();
			txtCapacity.setText("0.0");
		}
		return txtCapacity;
	}

	public JLabel getLblTimeToCharge() {
		if (lblTimeToCharge == null) {
			lblTimeToCharge = new JLabel("Maximum time to charge [min]");
		}
		return lblTimeToCharge;
	}

	public JTextField getTxtTimeToCharge() {
		if (txtTimeToCharge == null) {
			txtTimeToCharge = new JTextField();
			txtTimeToCharge.setText("0.0");
		}
		return txtTimeToCharge;
	}

	public JLabel getLblRegisterIndexForSetpoint() {
		if (lblRegisterIndexForSetpoint == null) {
			lblRegisterIndexForSetpoint = new JLabel("Register Index setpoint [12288]");
		}
		return lblRegisterIndexForSetpoint;
	}

	public JTextField getTxtRegisterIndexForSetpoint() {
		if (txtRegisterIndexForSetpoint == null) {
			txtRegisterIndexForSetpoint = new JTextField();
			txtRegisterIndexForSetpoint.setText("0.0");
		}
		return txtRegisterIndexForSetpoint;
	}
	
	public JLabel getLblCosPhiControl() {
		if (lblCosPhiControl == null) {
			lblCosPhiControl = new JLabel("CosPhi controlable [true=1]");
		}
		return lblCosPhiControl;
	}

	public JTextField getTxtCosPhiControl() {
		if (txtCosPhiControl == null) {
			txtCosPhiControl = new JTextField();
			txtCosPhiControl.setText("0");
		}
		return txtCosPhiControl;
	}


	private JPanel getPanel4Buttons() {
		if (panel == null) {
			panel = new JPanel();
			GridBagLayout gbl_panel = new GridBagLayout();
			gbl_panel.columnWidths = new int[3];
			gbl_panel.rowHeights = new int[2];
			gbl_panel.columnWeights = new double[] { 0.0, 0.0, Double.MIN_VALUE };
			gbl_panel.rowWeights = new double[] { 0.0, Double.MIN_VALUE };
			panel.setLayout(gbl_panel);

			GridBagConstraints gbc_btnOk = new GridBagConstraints();
			// The 60-pixel right inset on OK sets the gap between the OK and Cancel buttons.
			gbc_btnOk.insets = new Insets(0, 0, 0, 60);
			gbc_btnOk.gridx = 0;
			gbc_btnOk.gridy = 0;
			panel.add(this.getBtnOk(), gbc_btnOk);

			GridBagConstraints gbc_btnCancel = new GridBagConstraints();
			gbc_btnCancel.gridx = 3;
			gbc_btnCancel.gridy = 0;
			panel.add(this.getBtnCancel(), gbc_btnCancel);

		}
		return panel;
	}

	private JButton getBtnOk() {
		if (btnOk == null) {
			btnOk = new JButton("OK");
			btnOk.setFont(new Font("Dialog", Font.BOLD, 12));
			btnOk.setForeground(new Color(0, 153, 0));
			btnOk.setPreferredSize(new Dimension(85, 26));
			// Both buttons report to this dialog's actionPerformed, which tells them apart by
			// source identity.
			btnOk.addActionListener(this);
		}
		return btnOk;
	}

	private JButton getBtnCancel() {
		if (btnCancel == null) {
			btnCancel = new JButton("Cancel");
			btnCancel.setFont(new Font("Dialog", Font.BOLD, 12));
			btnCancel.setForeground(new Color(153, 0, 0));
			btnCancel.setPreferredSize(new Dimension(85, 26));
			btnCancel.addActionListener(this);
		}
		return btnCancel;
	}

	/**
	 * Never returns null: when no model is bound, a new one is created and registered on the
	 * inherited staticModel, so the values saved on OK land in the object the static model holds.
	 */
	public ChargingStationDataModel getChargingStationDataModel() {
		if (chargingStationDataModel == null) {
			chargingStationDataModel = new ChargingStationDataModel();
			staticModel.setStaticDataModel(chargingStationDataModel);
		}
		return chargingStationDataModel;
	}

	/**
	 * Only rebinds the field; it neither touches staticModel nor refreshes the text fields.
	 */
	public void setChargingStationDataModel(ChargingStationDataModel chargingStationDataModel) {
		this.chargingStationDataModel = chargingStationDataModel;
	}

	/**
	 * Returns 0 for an empty field, otherwise parses the trimmed text with Double.parseDouble,
	 * which throws NumberFormatException on text such as "abc" or "3,5".
	 */
	private double getNumericValue(JTextField textField) {
		double num = 0;
		String content = getTextFieldContent(textField);
		if (content != null) {
			num = Double.parseDouble(content);
		}
		return num;
	}

	/**
	 * Null signals an empty field; any other text comes back trimmed, so " 12 " later parses as
	 * 12.0.
	 */
	private String getTextFieldContent(JTextField textField) {
		String content = null;
		if (textField.getText() != null && !textField.getText().equals("")) {
			content = textField.getText().trim();
		}
		return content;
	}

	private void loadDataModelToDialog() {

		// Each value is turned into text by string concatenation, so a double of 32 shows as
		// "32.0".
		this.getTxtMaxCurrent().setText("" + this.getChargingStationDataModel().getMaxLoadCurrent());
		this.getTxtCapacity().setText("" + this.getChargingStationDataModel().getCapacity());
		this.getTxtStateOfCharge().setText("" + this.getChargingStationDataModel().getStateOfCharge());
		this.getTxtTimeToCharge().setText("" + this.getChargingStationDataModel().getTimeToCharge());
		this.getTxtRegisterIndexForSetpoint().setText("" + this.getChargingStationDataModel().getRegisterIndexForSetpoint());
		this.getTxtCosPhiControl().setText("" + this.getChargingStationDataModel().getCosPhiControl());
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent ae) {
		
		// The getters return the already created buttons, so comparing the event source by
		// reference identifies which one was pressed.
		if (ae.getSource()==this.getBtnOk()) {
			// Every field is parsed before any is stored, so an entry that is not a number stores nothing.
			for (JTextField textField : new JTextField[] { this.getTxtMaxCurrent(), this.getTxtCapacity(), this.getTxtStateOfCharge(), this.getTxtRegisterIndexForSetpoint(), this.getTxtTimeToCharge(), this.getTxtCosPhiControl() }) {
				// The result is discarded, and a parse failure throws here, leaving
				// actionPerformed before dispose is reached, so the dialog stays open.
				this.getNumericValue(textField);
			}
			this.getChargingStationDataModel().setMaxLoadCurrent(this.getNumericValue(this.getTxtMaxCurrent()));
			this.getChargingStationDataModel().setCapacity(this.getNumericValue(this.getTxtCapacity()));
			this.getChargingStationDataModel().setStateOfCharge(this.getNumericValue(this.getTxtStateOfCharge()));
			// The cast truncates toward zero, so "12288.9" stores 12288.
			this.getChargingStationDataModel().setRegisterIndexForSetpoint((int) this.getNumericValue(this.getTxtRegisterIndexForSetpoint()));
			this.getChargingStationDataModel().setTimeToCharge(this.getNumericValue(this.getTxtTimeToCharge()));
			// As above, "1.7" stores 1 and "0.9" stores 0.
			this.getChargingStationDataModel().setCosPhiControl((int) this.getNumericValue(this.getTxtCosPhiControl()));
			// Disposing only after all six setters have run means the model is fully updated by
			// the time the dialog closes.
			this.dispose();

		} else if (ae.getSource()==this.getBtnCancel()) {
			// Cancel leaves the model untouched and discards whatever was typed into the fields.
			this.dispose();
		}
		
	}

	/**
	 * Replaces the field only; the label that initialize already added to the content pane remains
	 * the one shown.
	 */
	public void setLblCosPhiControl(JLabel lblCosPhiControl) {
		this.lblCosPhiControl = lblCosPhiControl;
	}
	
}

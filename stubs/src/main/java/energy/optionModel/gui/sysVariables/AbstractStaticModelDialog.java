package energy.optionModel.gui.sysVariables;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Stand-in for the energy option model library: the modal dialog that edits a static model.
 */
public abstract class AbstractStaticModelDialog extends JDialog {

	private static final long serialVersionUID = 2730181960467433214L;

	protected AbstractStaticModel staticModel;

	/**
	 * Instantiates a new modal dialog.
	 * @param owner the owner frame
	 * @param staticModel the static model to edit
	 */
	public AbstractStaticModelDialog(Frame owner, AbstractStaticModel staticModel) {
		super(owner, true);
		this.staticModel = staticModel;
	}
}

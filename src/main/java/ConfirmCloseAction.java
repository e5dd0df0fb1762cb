/*
 * Runs validateDialog on the ParameterDialog6; if it passes, sets changed to true and disposes the
 * dialog, otherwise leaves it open.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmCloseAction extends AbstractAction {
	final ParameterDialog6 confirmDialog;

	ConfirmCloseAction(ParameterDialog6 confirmDialog) {
		this.confirmDialog = confirmDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (!ParameterDialog6.validateDialog(confirmDialog))
			return;
		confirmDialog.changed = true;
		confirmDialog.dispose();
	}
}

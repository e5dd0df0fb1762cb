/*
 * Disposes the ParameterDialog6 directly, skipping validateDialog and leaving its changed flag as
 * it was.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CancelDialogAction extends AbstractAction {
	final ParameterDialog6 confirmDialog;

	CancelDialogAction(ParameterDialog6 confirmDialog) {
		this.confirmDialog = confirmDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		confirmDialog.dispose();
	}
}

/*
 * Closes the PropertyEditorDialog with both accepted and cancelled set to true, but only after
 * checkConfirmation passes; otherwise the dialog stays open untouched.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AcceptWithFlagAction extends AbstractAction {
	final PropertyEditorDialog closeDialog;

	AcceptWithFlagAction(PropertyEditorDialog closeDialog) {
		this.closeDialog = closeDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (!PropertyEditorDialog.checkConfirmation(closeDialog))
			return;
		closeDialog.accepted = true;
		closeDialog.cancelled = true;
		closeDialog.dispose();
	}
}

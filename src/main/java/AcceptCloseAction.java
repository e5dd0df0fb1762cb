/*
 * Closes the PropertyEditorDialog as accepted once checkAllowed approves it; if the check fails,
 * it returns early and the dialog stays open with its flags unchanged.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AcceptCloseAction extends AbstractAction {
	final PropertyEditorDialog closeDialog;

	AcceptCloseAction(PropertyEditorDialog closeDialog) {
		this.closeDialog = closeDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (!PropertyEditorDialog.checkAllowed(closeDialog))
			return;
		closeDialog.accepted = true;
		closeDialog.cancelled = false;
		closeDialog.dispose();
	}
}

/*
 * Disposes the PropertyEditorDialog without setting accepted or cancelled, so both flags keep
 * whatever values they already held.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CancelCloseAction extends AbstractAction {
	final PropertyEditorDialog closeDialog;

	CancelCloseAction(PropertyEditorDialog closeDialog) {
		this.closeDialog = closeDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		closeDialog.dispose();
	}
}

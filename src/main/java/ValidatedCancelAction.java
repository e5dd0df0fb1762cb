import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Closes the dialog as modified but not accepted once the confirmation passes.
 **/
class ValidatedCancelAction extends AbstractAction {

    final SettingsDialog dialog;

    ValidatedCancelAction(final SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        if (SettingsDialog.checkOverwrite(dialog)) {
            dialog.accepted = false;
            dialog.modified = true;
            dialog.dispose();
        }
    }
}

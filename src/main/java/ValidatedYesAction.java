/*
 * When SettingsDialog.checkInput passes, marks the dialog accepted and not modified and disposes
 * it. A failing check leaves it open with its flags as they were.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ValidatedYesAction extends AbstractAction {
    final SettingsDialog dialog;

    ValidatedYesAction(final SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        if (SettingsDialog.checkInput(dialog)) {
            dialog.accepted = true;
            dialog.modified = false;
            dialog.dispose();
        }
    }
}

/*
 * Accepts and disposes the SettingsDialog2 only when SettingsDialog2.checkInput returns true.
 * Otherwise the dialog stays open and its accepted flag is unchanged.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ValidatedAcceptAction extends AbstractAction {
    final SettingsDialog2 dialog;

    ValidatedAcceptAction(final SettingsDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        if (SettingsDialog2.checkInput(dialog)) {
            dialog.accepted = true;
            dialog.dispose();
        }
    }
}

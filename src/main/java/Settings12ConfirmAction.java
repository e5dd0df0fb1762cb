import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that sets the dialog's accepted flag and disposes it only when validateDialog
 * passes; otherwise the dialog stays open and the flag is unchanged.
 */
class Settings12ConfirmAction extends AbstractAction {

      Settings12ConfirmAction(SettingsDialog12 dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        if (SettingsDialog12.validateDialog(dialog)) {
            dialog.accepted = true;
            dialog.dispose();
        }
    }

    final SettingsDialog12 dialog;
}

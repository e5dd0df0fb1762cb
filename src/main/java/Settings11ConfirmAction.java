import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that sets the dialog's confirmed flag and disposes it only when validateDialog
 * passes; otherwise the dialog stays open and the flag is unchanged.
 */
class Settings11ConfirmAction extends AbstractAction {

      Settings11ConfirmAction(SettingsDialog11 dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        if (SettingsDialog11.validateDialog(dialog)) {
            dialog.confirmed = true;
            dialog.dispose();
        }
    }

    final SettingsDialog11 dialog;
}

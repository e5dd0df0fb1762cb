import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that sets the dialog's accepted flag and disposes it only when onValidate passes;
 * otherwise the dialog stays open and the flag is unchanged.
 */
class Settings14ConfirmAction extends AbstractAction {

      Settings14ConfirmAction(SettingsDialog14 dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        if (SettingsDialog14.onValidate(dialog)) {
            dialog.accepted = true;
            dialog.dispose();
        }
    }

    final SettingsDialog14 dialog;
}

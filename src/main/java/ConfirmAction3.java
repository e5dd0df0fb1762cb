/*
 * OK action for SettingsDialog6. When isValid rejects the owner's input, the dialog stays open;
 * otherwise the action sets accepted and disposes the dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** OK button of the parameter dialog: checks the input, accepts and closes. */
class ConfirmAction3 extends AbstractAction {
    final SettingsDialog6 owner;

    ConfirmAction3(SettingsDialog6 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        if (!SettingsDialog6.isValid(owner)) return;
        owner.accepted = true;
        owner.dispose();
    }
}

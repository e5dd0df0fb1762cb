/*
 * Closes the owning SettingsDialog5 with accepted set to true, but only after the static
 * isInputValid check passes; when it fails, the dialog stays open and accepted is left unchanged.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** OK button of the entries dialog: checks the input, accepts and closes. */
class SettingsOkAction extends AbstractAction {
    final SettingsDialog5 owner;

    SettingsOkAction(SettingsDialog5 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        if (!SettingsDialog5.isInputValid(owner)) return;
        owner.accepted = true;
        owner.dispose();
    }
}

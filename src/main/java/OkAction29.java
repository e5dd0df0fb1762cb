/*
 * SettingsDialog4.validate decides the outcome: false keeps the dialog open, and true sets
 * accepted and then disposes the dialog, so the flag is set before the dialog closes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Accepts the SettingsDialog4 once its input passes the check. */
class OkAction29 extends AbstractAction {
    final SettingsDialog4 owner;

    OkAction29(SettingsDialog4 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        if (SettingsDialog4.validate(owner)) {
            owner.accepted = true;
            owner.dispose();
        }
    }
}

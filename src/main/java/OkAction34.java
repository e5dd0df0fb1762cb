/*
 * SettingsDialog29.validateDialog decides the outcome: false keeps the dialog open with accepted
 * unchanged, and true sets accepted and then disposes the dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Accepts the SettingsDialog29 once its input passes the check. */
class OkAction34 extends AbstractAction {
    final SettingsDialog29 owner;

    OkAction34(SettingsDialog29 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        if (SettingsDialog29.validateDialog(owner)) {
            owner.accepted = true;
            owner.dispose();
        }
    }
}

/*
 * No check is made: every press sets accepted and disposes the dialog, with the flag set first so
 * it is in place once the dialog is closed.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Accepts and closes the SettingsDialog26. */
class OkAction27 extends AbstractAction {
    final SettingsDialog26 owner;

    OkAction27(SettingsDialog26 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.accepted = true;
        owner.dispose();
    }
}

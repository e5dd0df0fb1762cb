/*
 * Clears the owner's accepted flag and then disposes it, so SettingsDialog27 closes with accepted
 * reading false.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Closes the SettingsDialog27 without accepting it. */
class CancelAction36 extends AbstractAction {
    final SettingsDialog27 owner;

    CancelAction36(SettingsDialog27 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.accepted = false;
        owner.dispose();
    }
}

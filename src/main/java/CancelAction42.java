/*
 * Clears accepted on the owning SettingsDialog29 before disposing it, so the flag reads false once
 * it has closed.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Closes the SettingsDialog29 without accepting it. */
class CancelAction42 extends AbstractAction {
    final SettingsDialog29 owner;

    CancelAction42(SettingsDialog29 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.accepted = false;
        owner.dispose();
    }
}

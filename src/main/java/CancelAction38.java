/*
 * Clears accepted on the owning SettingsDialog4 before disposing it, so the flag reads false once
 * it has closed.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Closes the SettingsDialog4 without accepting it. */
class CancelAction38 extends AbstractAction {
    final SettingsDialog4 owner;

    CancelAction38(SettingsDialog4 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.accepted = false;
        owner.dispose();
    }
}

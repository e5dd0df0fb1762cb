/*
 * Clears confirmed on the owning SettingsDialog24 before disposing it, so the flag reads false
 * once it has closed.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Closes the SettingsDialog24 without accepting it. */
class CancelAction46 extends AbstractAction {
    final SettingsDialog24 owner;

    CancelAction46(SettingsDialog24 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.confirmed = false;
        owner.dispose();
    }
}

/*
 * Sets applied to false and cancelled to true on the owner before disposing it, so both flags
 * agree once it closes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Closes the SettingsDialog35 without applying it. */
class CancelAction11 extends AbstractAction {
    final SettingsDialog35 owner;

    CancelAction11(SettingsDialog35 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.applied = false;
        owner.cancelled = true;
        owner.dispose();
    }
}

/*
 * No validity check is made here: the settings are saved first, then applied is set and the dialog
 * disposed, in that order.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Saves the SettingsDialog35 settings and closes it as applied. */
class OkAction11 extends AbstractAction {
    final SettingsDialog35 owner;

    OkAction11(SettingsDialog35 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        SettingsDialog35.saveFor(owner);
        owner.applied = true;
        owner.dispose();
    }
}

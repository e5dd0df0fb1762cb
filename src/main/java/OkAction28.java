/*
 * SettingsDialog27.runValidation controls the close: when it returns false the dialog stays open
 * and accepted is unchanged, and otherwise accepted is set and the dialog disposed.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Accepts the SettingsDialog27 once its input passes the check. */
class OkAction28 extends AbstractAction {
    final SettingsDialog27 owner;

    OkAction28(SettingsDialog27 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        if (SettingsDialog27.runValidation(owner)) {
            owner.accepted = true;
            owner.dispose();
        }
    }
}

/*
 * The result of SettingsDialog24.applyChanges controls the close: true sets confirmed and disposes
 * the dialog, and false leaves it open with confirmed unchanged.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Accepts the SettingsDialog24 once its input passes the check. */
class OkAction40 extends AbstractAction {
    final SettingsDialog24 owner;

    OkAction40(SettingsDialog24 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        if (SettingsDialog24.applyChanges(owner)) {
            owner.confirmed = true;
            owner.dispose();
        }
    }
}

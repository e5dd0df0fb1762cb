/*
 * Clears the owner's dirty flag before disposing the SettingsDialog15, so the dialog closes with
 * dirty reading false.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Cancel button of the range dialog: closes without a change. */
class CancelAction21 extends AbstractAction {
    final SettingsDialog15 owner;

    CancelAction21(SettingsDialog15 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.dirty = false;
        owner.dispose();
    }
}

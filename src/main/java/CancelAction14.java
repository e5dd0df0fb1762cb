/*
 * Sets the owner's confirmed flag to false before disposing it, so the flag reads false once the
 * SettingsDialog34 has closed.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Cancel button of the settings dialog: closes without confirming. */
class CancelAction14 extends AbstractAction {
    final SettingsDialog34 owner;

    CancelAction14(SettingsDialog34 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.confirmed = false;
        owner.dispose();
    }
}

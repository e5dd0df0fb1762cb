/*
 * Sets accepted to false on the owning SettingsDialog6 and then disposes it, so the dialog closes
 * with accepted reading false.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Cancel button of the parameter dialog: closes without accepting. */
class CancelAction18 extends AbstractAction {
    final SettingsDialog6 owner;

    CancelAction18(SettingsDialog6 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.accepted = false;
        owner.dispose();
    }
}

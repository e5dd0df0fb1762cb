/*
 * Sets accepted to false on the owner before disposing it, so SettingsDialog26 closes with
 * accepted reading false.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Closes the SettingsDialog26 without accepting it. */
class CancelAction35 extends AbstractAction {
    final SettingsDialog26 owner;

    CancelAction35(SettingsDialog26 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.accepted = false;
        owner.dispose();
    }
}

/*
 * Sets confirmed to false on the owning SettingsDialog22 and then disposes it, so the flag reads
 * false once it closes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Cancel button of SettingsDialog22: closes it unconfirmed. */
class CancelAction47 extends AbstractAction {
    CancelAction47(SettingsDialog22 owner) {
        this.owner = owner;
    }

    final SettingsDialog22 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.confirmed = false;
        owner.dispose();
    }
}

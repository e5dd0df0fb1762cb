/*
 * Sets accepted to false on the owning SettingsDialog32 and then disposes it, so the flag reads
 * false once it closes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Cancel button of SettingsDialog32: closes it unaccepted. */
class CancelAction7 extends AbstractAction {
    CancelAction7(SettingsDialog32 owner) {
        this.owner = owner;
    }

    final SettingsDialog32 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.accepted = false;
        owner.dispose();
    }
}

/*
 * Decline handler for SettingsDialog21: clears accepted and then disposes the dialog, so the flag
 * reads false once it closes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DeclineDialogAction extends AbstractAction {
    DeclineDialogAction(SettingsDialog21 owner) {
        this.owner = owner;
    }

    final SettingsDialog21 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.accepted = false;
        owner.dispose();
    }
}

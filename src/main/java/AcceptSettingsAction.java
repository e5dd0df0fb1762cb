/*
 * OK handler for SettingsDialog23 that sets accepted and disposes the dialog only when
 * runValidation approves the owner; otherwise the dialog stays open.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AcceptSettingsAction extends AbstractAction {
    AcceptSettingsAction(SettingsDialog23 owner) {
        this.owner = owner;
    }

    final SettingsDialog23 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        if (SettingsDialog23.runValidation(owner)) {
            owner.accepted = true;
            owner.dispose();
        }
    }
}

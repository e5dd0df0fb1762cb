/*
 * Cancel handler for SettingsDialog23: sets accepted to false and only then disposes the dialog,
 * with no validation step.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CancelSettingsAction extends AbstractAction {
    CancelSettingsAction(SettingsDialog23 owner) {
        this.owner = owner;
    }

    final SettingsDialog23 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.accepted = false;
        owner.dispose();
    }
}

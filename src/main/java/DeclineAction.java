/*
 * Marks the SettingsDialog2 as not accepted and then disposes it, with no input check, unlike
 * ValidatedAcceptAction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DeclineAction extends AbstractAction {
    final SettingsDialog2 dialog;

    DeclineAction(final SettingsDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        dialog.accepted = false;
        dialog.dispose();
    }
}

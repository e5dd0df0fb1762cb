/*
 * Clears the SettingsDialog3 confirmed flag and disposes the dialog, skipping the validation that
 * ValidatedApplyAction runs first.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DiscardAction3 extends AbstractAction {
    final SettingsDialog3 dialog;

    DiscardAction3(final SettingsDialog3 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        dialog.confirmed = false;
        dialog.dispose();
    }
}

/*
 * Clears both the accepted and modified flags on the SettingsDialog before disposing it, with no
 * check. ValidatedYesAction and ValidatedCancelAction set other flag combinations.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Closes the dialog without accepting or modifying it.
 **/
class NoAction extends AbstractAction {
    final SettingsDialog dialog;

    NoAction(final SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        dialog.accepted = false;
        dialog.modified = false;
        dialog.dispose();
    }
}

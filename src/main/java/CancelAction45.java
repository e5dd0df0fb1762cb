/*
 * Disposes the SettingsDialog19 it was built with, setting none of its fields first, so closing
 * leaves the dialog's state unchanged.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The cancel button of the settings dialog: closes it without accepting. */
class CancelAction45 extends AbstractAction {
    final SettingsDialog19 dialog;

    CancelAction45(SettingsDialog19 dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.dispose();
    }
}

/*
 * Disposes the SettingsDialog33 it was built with, setting none of its fields first, so closing
 * leaves the dialog's state unchanged.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The cancel button of the recording settings dialog: closes it without accepting. */
class CancelAction8 extends AbstractAction {
    final SettingsDialog33 dialog;

    CancelAction8(SettingsDialog33 dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.dispose();
    }
}

/*
 * Disposes the SettingsDialog25 it was built with, setting none of its fields first, so closing
 * leaves its state unchanged.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The cancel button of the settings dialog: closes it without accepting. */
class CancelAction40 extends AbstractAction {
    final SettingsDialog25 dialog;

    CancelAction40(SettingsDialog25 dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.dispose();
    }
}

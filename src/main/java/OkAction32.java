/*
 * With no validity check, every press sets confirmed and then disposes the dialog, so the flag is
 * in place once the dialog has closed.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The OK button of the settings dialog: accepts and closes it. */
class OkAction32 extends AbstractAction {
    final SettingsDialog25 dialog;

    OkAction32(SettingsDialog25 dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.confirmed = true;
        dialog.dispose();
    }
}

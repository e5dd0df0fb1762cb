/*
 * The boolean from SettingsDialog33.runMessage controls the close: true sets dirty and disposes
 * the dialog, and false leaves it open with dirty unchanged so the values can be corrected.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The OK button of the recording settings dialog: takes the values and closes it when they are valid. */
class OkAction7 extends AbstractAction {
    final SettingsDialog33 dialog;

    OkAction7(SettingsDialog33 dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        if (SettingsDialog33.runMessage(dialog)) {
            dialog.dirty = true;
            dialog.dispose();
        }
    }
}

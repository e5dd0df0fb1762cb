/*
 * SettingsDialog19.validateDialog decides the outcome: a failed check leaves the dialog open and
 * accepted unchanged, and a passed one sets accepted and then disposes the dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The OK button of the settings dialog: accepts and closes it when its values are valid. */
class OkAction38 extends AbstractAction {
    final SettingsDialog19 dialog;

    OkAction38(SettingsDialog19 dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        if (SettingsDialog19.validateDialog(dialog)) {
            dialog.accepted = true;
            dialog.dispose();
        }
    }
}

/*
 * ValueSettingsDialog.isValid decides the outcome: invalid values keep the dialog open and leave
 * accepted unchanged, and valid ones set accepted and then dispose the dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The OK button of the value settings dialog: accepts and closes it when its values are valid. */
class OkAction20 extends AbstractAction {
    final ValueSettingsDialog dialog;

    OkAction20(ValueSettingsDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        if (ValueSettingsDialog.isValid(dialog)) {
            dialog.accepted = true;
            dialog.dispose();
        }
    }
}

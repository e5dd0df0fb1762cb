/*
 * OK action for OptionsDialog5. Only after validateDialog passes does it call syncDialog, set
 * confirmed and dispose the dialog. An invalid entry leaves the dialog open and its values
 * unsynced.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The OK button of the options dialog: takes the rows' values and closes it when they are valid. */
class ConfirmAction4 extends AbstractAction {
    final OptionsDialog5 dialog;

    ConfirmAction4(OptionsDialog5 dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        if (OptionsDialog5.validateDialog(dialog)) {
            OptionsDialog5.syncDialog(dialog);
            dialog.confirmed = true;
            dialog.dispose();
        }
    }
}

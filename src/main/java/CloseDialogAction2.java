/*
 * Sets the dialog's modified flag and then closes the dialog, but only when
 * OptionsDialog10.isValid accepts it. On an invalid dialog the click does nothing and the dialog
 * stays open.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The OK button of the options dialog: takes the values and closes it when they are valid. */
class CloseDialogAction2 extends AbstractAction {
    final OptionsDialog10 dialog;

    CloseDialogAction2(OptionsDialog10 dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        if (OptionsDialog10.isValid(dialog)) {
            dialog.modified = true;
            dialog.dispose();
        }
    }
}

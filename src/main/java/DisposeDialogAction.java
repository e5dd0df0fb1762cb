/*
 * Closes the dialog by disposing it; nothing in this action reads or stores the values entered in
 * it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The cancel button of the options dialog: closes it without taking the values. */
class DisposeDialogAction extends AbstractAction {
    final OptionsDialog10 dialog;

    DisposeDialogAction(OptionsDialog10 dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.dispose();
    }
}

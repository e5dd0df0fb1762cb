/*
 * Disposes the OptionsDialog4 it was built with; no field of the dialog is set first, so its state
 * stays as it was.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The cancel button of the port dialog: closes it without accepting. */
class CancelAction20 extends AbstractAction {
    final OptionsDialog4 dialog;

    CancelAction20(OptionsDialog4 dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.dispose();
    }
}

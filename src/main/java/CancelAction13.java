/*
 * Only disposes the ResultsDialog2 it was given; no field of the dialog is changed before it
 * closes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The cancel button of the results window. */
class CancelAction13 extends AbstractAction {
    final ResultsDialog2 dialog;

    CancelAction13(ResultsDialog2 dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.dispose();
    }
}

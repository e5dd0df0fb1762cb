/*
 * Disposes the PropertyDialog3 it was built with, setting none of its fields first, so closing
 * leaves the dialog's state unchanged.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The cancel button of the property dialog: closes it without accepting. */
class CancelAction6 extends AbstractAction {
    final PropertyDialog3 dialog;

    CancelAction6(PropertyDialog3 dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.dispose();
    }
}

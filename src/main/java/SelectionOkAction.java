/*
 * OK action that sets the dialog's confirmed flag before disposing it, so the flag is already true
 * when the caller reads it after the close.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Accepts and closes the SelectionDialog2. */
class SelectionOkAction extends AbstractAction {
    final SelectionDialog2 owner;

    SelectionOkAction(SelectionDialog2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.confirmed = true;
        owner.dispose();
    }
}

/*
 * Cancel action that clears the dialog's confirmed flag before disposing it, so code reading the
 * flag after the dialog closes sees a rejection.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Closes the SelectionDialog2 without accepting it. */
class SelectionCancelAction extends AbstractAction {
    final SelectionDialog2 owner;

    SelectionCancelAction(SelectionDialog2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.confirmed = false;
        owner.dispose();
    }
}

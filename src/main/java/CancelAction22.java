/*
 * Sets the owner's confirmed flag to true, then disposes the SelectionDialog, so it closes with
 * confirmed reading true.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Accepts and closes the SelectionDialog. */
class CancelAction22 extends AbstractAction {
    final SelectionDialog owner;

    CancelAction22(SelectionDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.confirmed = true;
        owner.dispose();
    }
}

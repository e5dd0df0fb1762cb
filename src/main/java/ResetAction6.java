/*
 * Swing action that passes every activation to SelectionDialog.triggerLoad with the dialog given
 * at construction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Puts the stored selections back into a SelectionDialog. */
class ResetAction6 extends AbstractAction {
    final SelectionDialog owner;

    ResetAction6(SelectionDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        SelectionDialog.triggerLoad(owner);
    }
}

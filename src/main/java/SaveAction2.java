/*
 * Dialog button action that forwards each firing to SelectionDialog.triggerSave for the dialog it
 * was built with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Stores the selections of a SelectionDialog. */
class SaveAction2 extends AbstractAction {
    final SelectionDialog owner;

    SaveAction2(SelectionDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        SelectionDialog.triggerSave(owner);
    }
}

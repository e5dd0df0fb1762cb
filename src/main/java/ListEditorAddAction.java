/*
 * Each event passes the ListEditorDialog this action was built for to the static
 * accessAddSelected; the dialog does the adding.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Runs the add command of a ListEditorDialog. */
class ListEditorAddAction extends AbstractAction {
    final ListEditorDialog owner;

    ListEditorAddAction(ListEditorDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ListEditorDialog.accessAddSelected(owner);
    }
}

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Runs the moveUp command of a ListEditorDialog. */
class ListEditorMoveUpAction extends AbstractAction {
    final ListEditorDialog owner;

    ListEditorMoveUpAction(ListEditorDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ListEditorDialog.accessMoveSelectedUp(owner);
    }
}

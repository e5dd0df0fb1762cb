import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Runs the moveDown command of a ListEditorDialog. */
class ListEditorMoveDownAction extends AbstractAction {
    final ListEditorDialog owner;

    ListEditorMoveDownAction(ListEditorDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ListEditorDialog.accessMoveSelectedDown(owner);
    }
}

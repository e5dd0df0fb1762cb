import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Runs the remove command of a ListEditorDialog. */
class ListEditorRemoveAction extends AbstractAction {
    final ListEditorDialog owner;

    ListEditorRemoveAction(ListEditorDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ListEditorDialog.accessRemoveSelected(owner);
    }
}

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Runs the save command of a ListEditorDialog. */
class ListEditorSaveAction extends AbstractAction {
    final ListEditorDialog owner;

    ListEditorSaveAction(ListEditorDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ListEditorDialog.accessSaveSettings(owner);
    }
}

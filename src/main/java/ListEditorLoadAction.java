import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Runs the load command of a ListEditorDialog. */
class ListEditorLoadAction extends AbstractAction {
    final ListEditorDialog owner;

    ListEditorLoadAction(ListEditorDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ListEditorDialog.accessLoadSettings(owner);
    }
}

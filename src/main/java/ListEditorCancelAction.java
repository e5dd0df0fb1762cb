import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Closes the ListEditorDialog without accepting it. */
class ListEditorCancelAction extends AbstractAction {
    final ListEditorDialog owner;

    ListEditorCancelAction(ListEditorDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.accepted = false;
        owner.dispose();
    }
}

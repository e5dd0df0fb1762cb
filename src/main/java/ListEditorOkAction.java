/*
 * If accessValidateSelection fails, the dialog stays open and accepted is left as it was;
 * otherwise accepted is set before dispose, so a caller reading it afterwards sees true.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Accepts the ListEditorDialog once its input passes the check. */
class ListEditorOkAction extends AbstractAction {
    final ListEditorDialog owner;

    ListEditorOkAction(ListEditorDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        if (ListEditorDialog.accessValidateSelection(owner)) {
            owner.accepted = true;
            owner.dispose();
        }
    }
}

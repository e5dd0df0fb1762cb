/*
 * Action that closes an EntryEditorDialog only when EntryEditorDialog.checkValid returns true. It
 * sets accepted before disposing; otherwise the dialog stays open.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmSaveAction extends AbstractAction {

    final EntryEditorDialog owner;

    ConfirmSaveAction(EntryEditorDialog dialog) {
        super();

        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        if (EntryEditorDialog.checkValid(this.owner)) {
            this.owner.accepted = true;
            this.owner.dispose();
        }
    }
}

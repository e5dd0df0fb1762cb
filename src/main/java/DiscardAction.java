/*
 * Action that sets accepted to false and then disposes the EntryEditorDialog, so the dialog reads
 * as rejected even if accepted was true.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DiscardAction extends AbstractAction {

    final EntryEditorDialog owner;

    DiscardAction(EntryEditorDialog dialog) {
        super();

        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.accepted = false;
        this.owner.dispose();
    }
}

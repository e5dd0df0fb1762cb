/*
 * Action that closes a GroupedListDialog only when GroupedListDialog.onValidate passes. On success
 * it sets confirmed to true and then disposes the dialog; on failure the dialog stays open.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ConfirmFilterAction extends AbstractAction {

    final GroupedListDialog owner;

    ConfirmFilterAction(GroupedListDialog dialog) {
        super();

        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        if (GroupedListDialog.onValidate(this.owner)) {
            this.owner.confirmed = true;
            this.owner.dispose();
        }
    }
}

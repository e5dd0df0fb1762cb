/*
 * Action that ignores its event and calls GroupedListDialog.onOutdent on the dialog it was built
 * with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClearFilterAction extends AbstractAction {

    final GroupedListDialog owner;

    ClearFilterAction(GroupedListDialog dialog) {
        super();

        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        GroupedListDialog.onOutdent(this.owner);
    }
}

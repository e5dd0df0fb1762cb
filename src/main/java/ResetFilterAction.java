/*
 * Action that ignores its event and calls GroupedListDialog.onMoveDown on the dialog it was built
 * with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetFilterAction extends AbstractAction {

    final GroupedListDialog owner;

    ResetFilterAction(GroupedListDialog dialog) {
        super();

        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        GroupedListDialog.onMoveDown(this.owner);
    }
}

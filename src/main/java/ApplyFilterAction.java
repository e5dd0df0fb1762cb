/*
 * Swing action that ignores its event and calls GroupedListDialog.onIndent on the dialog it was
 * built with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ApplyFilterAction extends AbstractAction {

    final GroupedListDialog owner;

    ApplyFilterAction(GroupedListDialog dialog) {
        super();

        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        GroupedListDialog.onIndent(this.owner);
    }
}

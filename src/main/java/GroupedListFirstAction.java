import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that forwards each event to GroupedListDialog.onAdd for the dialog it was built
 * with, ignoring the event itself.
 */
class GroupedListFirstAction extends AbstractAction {

      GroupedListFirstAction(GroupedListDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        GroupedListDialog.onAdd(dialog);
    }

    final GroupedListDialog dialog;
}

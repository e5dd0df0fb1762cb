import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that forwards each event to GroupedListDialog.onMoveUp for the dialog it was built
 * with, ignoring the event itself.
 */
class GroupedListThirdAction extends AbstractAction {

      GroupedListThirdAction(GroupedListDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        GroupedListDialog.onMoveUp(dialog);
    }

    final GroupedListDialog dialog;
}

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that forwards each event to GroupedListDialog.onRemove for the dialog it was built
 * with, ignoring the event itself.
 */
class GroupedListSecondAction extends AbstractAction {

      GroupedListSecondAction(GroupedListDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        GroupedListDialog.onRemove(dialog);
    }

    final GroupedListDialog dialog;
}

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class GroupedListThirdAction extends AbstractAction {

      GroupedListThirdAction(GroupedListDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        GroupedListDialog.runMoveUp(dialog);
    }

    final GroupedListDialog dialog;
}

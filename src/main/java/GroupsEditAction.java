/*
 * A click calls the static EditorMenuBar.editGroups with the menu bar given at construction. The
 * event's contents are not read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the chart window: edits the groups it shows. */
class GroupsEditAction extends AbstractAction {
    final EditorMenuBar owner;

    GroupsEditAction(EditorMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        EditorMenuBar.editGroups(owner);
    }
}

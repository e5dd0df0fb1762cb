/*
 * A press only queues an ApplyTask2 through invokeLater, so the work runs after the current event
 * has finished. The task is handed this action, and the static getOwner yields the window from it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the range chart window: edits the groups of the tree, later on the event thread. */
class ApplyContext extends AbstractAction {
    ApplyContext(MainMenuBar9 owner) {
        this.owner = owner;
    }

    final MainMenuBar9 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new ApplyTask2(this));
    }

    static MainMenuBar9 getOwner(ApplyContext action) {
        return action.owner;
    }
}

/*
 * Defers its work: each firing queues a new CheckTask on the Swing event queue instead of running
 * it inside the current event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the range chart window: edits the highlighted targets, later on the event thread. */
class CheckContext extends AbstractAction {
    CheckContext(MainMenuBar9 owner) {
        this.owner = owner;
    }

    final MainMenuBar9 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new CheckTask(this));
    }

    /**
     * Static accessor the queued CheckTask uses to reach the menu bar from this action.
     */
    static MainMenuBar9 getOwner(CheckContext action) {
        return action.owner;
    }
}

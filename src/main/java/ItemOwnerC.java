/*
 * A press does no work directly: it queues a new RunKRunnable built with this action through
 * SwingUtilities.invokeLater, and the static getTarget hands out the ActionHost held by the
 * action.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the main window: shows or hides the status bar, later on the event thread. */
class ItemOwnerC extends AbstractAction {
    final ActionHost target;

    ItemOwnerC(ActionHost target) {
        super();
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new RunKRunnable(this));
    }

    static ActionHost getTarget(ItemOwnerC action) {
        return action.target;
    }
}

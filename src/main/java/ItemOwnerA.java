/*
 * A press does no work directly: it queues a new RunIRunnable built with this action through
 * SwingUtilities.invokeLater, and the static getTarget hands out the ActionHost held by the
 * action.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the main window: shows or hides the project tree, later on the event thread. */
class ItemOwnerA extends AbstractAction {
    final ActionHost target;

    ItemOwnerA(ActionHost target) {
        super();
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new RunIRunnable(this));
    }

    static ActionHost getTarget(ItemOwnerA action) {
        return action.target;
    }
}

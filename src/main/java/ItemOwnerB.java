/*
 * A press does no work directly: it queues a new RunJRunnable built with this action through
 * SwingUtilities.invokeLater, and the static getTarget hands out the ActionHost held by the
 * action.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the main window: shows or hides the tool bar, later on the event thread. */
class ItemOwnerB extends AbstractAction {
    final ActionHost target;

    ItemOwnerB(ActionHost target) {
        super();
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new RunJRunnable(this));
    }

    static ActionHost getTarget(ItemOwnerB action) {
        return action.target;
    }
}

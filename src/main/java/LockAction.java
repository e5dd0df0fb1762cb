/*
 * Queues a LockRefreshRunner on the Swing event thread for each activation; the runner reaches the
 * menu bar through getTarget.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the curve window: shows or hides the grid, later on the event thread. */
class LockAction extends AbstractAction {
    final MainMenuBar4 target;

    LockAction(MainMenuBar4 target) {
        super();
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        // invokeLater returns at once; the runner starts after events already queued.
        SwingUtilities.invokeLater(new LockRefreshRunner(this));
    }

    static MainMenuBar4 getTarget(LockAction action) {
        return action.target;
    }
}

/*
 * actionPerformed queues a HostRefreshRunner holding this action, so the work waits until pending
 * events on the event thread are done; static getTarget returns the menu bar from the action.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the curve window: clears the curves after asking, later on the event thread. */
class RefreshHostThree extends AbstractAction {
    final MainMenuBar4 target;

    RefreshHostThree(MainMenuBar4 target) {
        super();
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new HostRefreshRunner(this));
    }

    static MainMenuBar4 getTarget(RefreshHostThree action) {
        return action.target;
    }
}

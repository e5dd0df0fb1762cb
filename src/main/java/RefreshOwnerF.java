/*
 * actionPerformed queues a RefreshMenusTask holding this action and returns, so the update runs
 * later on the event thread; static getFrame returns the frame from the action.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Action of the main window: updates its menu items, later on the event thread. */
class RefreshOwnerF extends AbstractAction {
    final MainFrame frame;

    RefreshOwnerF(MainFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new RefreshMenusTask(this));
    }

    static MainFrame getFrame(RefreshOwnerF action) {
        return action.frame;
    }
}

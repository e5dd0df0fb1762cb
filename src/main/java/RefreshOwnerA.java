/*
 * actionPerformed queues a RefreshAllTask holding this action and returns, so the reload runs
 * later on the event thread; static getFrame returns the frame from the action.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Action of the curve window: reloads its panels from the current settings, later on the event thread. */
class RefreshOwnerA extends AbstractAction {
    final MainFrame frame;

    RefreshOwnerA(MainFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new RefreshAllTask(this));
    }

    static MainFrame getFrame(RefreshOwnerA action) {
        return action.frame;
    }
}

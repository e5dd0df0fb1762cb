/*
 * actionPerformed queues a RefreshLayoutTask holding this action and returns at once; the task
 * runs on the event thread, and static getFrame returns the frame from the action.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Action of the main window: lays the window out again, later on the event thread. */
class RefreshOwnerB extends AbstractAction {
    final MainFrame frame;

    RefreshOwnerB(MainFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new RefreshLayoutTask(this));
    }

    static MainFrame getFrame(RefreshOwnerB action) {
        return action.frame;
    }
}

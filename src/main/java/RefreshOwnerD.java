/*
 * actionPerformed queues a RefreshToolbarTask holding this action to run after pending events on
 * the event thread; static getFrame returns the MainFrame from the action.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Action of the main window: resets its tool bar, later on the event thread. */
class RefreshOwnerD extends AbstractAction {
    final MainFrame frame;

    RefreshOwnerD(MainFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new RefreshToolbarTask(this));
    }

    static MainFrame getFrame(RefreshOwnerD action) {
        return action.frame;
    }
}

/*
 * actionPerformed queues a RefreshTaskR holding this action and returns, so the work runs on the
 * event thread after pending events; static getOwner returns the graph panel from the action.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Action of the chart dialog's graph: recomputes its scale and range, later on the event thread. */
class RefreshAllAction extends AbstractAction {
    final GraphPanel9 owner;

    RefreshAllAction(GraphPanel9 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new RefreshTaskR(this));
    }

    static GraphPanel9 getOwner(RefreshAllAction action) {
        return action.owner;
    }
}

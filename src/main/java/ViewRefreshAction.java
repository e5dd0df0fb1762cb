import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Swing action that defers its work: each event queues a ViewRefreshTask built with this action
 * onto the event dispatch thread, and static getOwner returns the host.
 */
class ViewRefreshAction extends AbstractAction {

    ViewRefreshAction(ActionHost host) {
        this.host = host;
    }

    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new ViewRefreshTask(this));
    }

    final ActionHost host;

    static ActionHost getOwner(ViewRefreshAction action) {
        return action.host;
    }
}

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Swing action that defers its work: each event queues a SyncTask3 built with this action via
 * invokeLater, and static getOwner returns the host.
 */
class NotifierAction extends AbstractAction {

    NotifierAction(ActionHost host) {
        this.host = host;
    }

    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new SyncTask3(this));
    }

    final ActionHost host;

    static ActionHost getOwner(NotifierAction action) {
        return action.host;
    }
}

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Swing action that defers its work: each event queues a SessionSaveTask built with this action
 * onto the event dispatch thread, and static getOwner returns the host.
 */
class SessionSaveAction extends AbstractAction {

    SessionSaveAction(ActionHost host) {
        this.host = host;
    }

    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new SessionSaveTask(this));
    }

    final ActionHost host;

    static ActionHost getOwner(SessionSaveAction action) {
        return action.host;
    }
}

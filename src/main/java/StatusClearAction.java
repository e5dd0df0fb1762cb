import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Swing action that defers its work: each event queues a StatusClearTask built with this action
 * onto the event dispatch thread, and static getOwner returns the host.
 */
class StatusClearAction extends AbstractAction {

    StatusClearAction(ActionHost host) {
        this.host = host;
    }

    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new StatusClearTask(this));
    }

    final ActionHost host;

    static ActionHost getOwner(StatusClearAction action) {
        return action.host;
    }
}

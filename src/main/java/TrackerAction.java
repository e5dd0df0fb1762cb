import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Swing action that defers its work: each event queues a DeferredRunnerA built with this action
 * via invokeLater, and static getOwner returns the host.
 */
class TrackerAction extends AbstractAction {

    TrackerAction(ActionHost host) {
        this.host = host;
    }

    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new DeferredRunnerA(this));
    }

    final ActionHost host;

    static ActionHost getOwner(TrackerAction action) {
        return action.host;
    }
}

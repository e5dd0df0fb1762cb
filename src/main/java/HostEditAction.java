import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Swing action that defers its work: each event queues a DeferredRunnerQ built with this action
 * via invokeLater, and static getOwner returns the host.
 */
class HostEditAction extends AbstractAction {

    HostEditAction(ActionHost host) {
        this.host = host;
    }

    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new DeferredRunnerQ(this));
    }

    final ActionHost host;

    static ActionHost getOwner(HostEditAction action) {
        return action.host;
    }
}

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Swing action that defers its work: each event queues a DeferredRunnerV built with this action
 * via invokeLater, and static getOwner returns the host.
 */
class HostFilterAction extends AbstractAction {

    HostFilterAction(ActionHost host) {
        this.host = host;
    }

    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new DeferredRunnerV(this));
    }

    final ActionHost host;

    static ActionHost getOwner(HostFilterAction action) {
        return action.host;
    }
}

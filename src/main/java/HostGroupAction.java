import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Swing action that defers its work: each event queues a DeferredRunnerW built with this action
 * via invokeLater, and static getOwner returns the host.
 */
class HostGroupAction extends AbstractAction {

    HostGroupAction(ActionHost host) {
        this.host = host;
    }

    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new DeferredRunnerW(this));
    }

    final ActionHost host;

    static ActionHost getOwner(HostGroupAction action) {
        return action.host;
    }
}

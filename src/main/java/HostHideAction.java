import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Swing action that defers its work: each event queues a DeferredRunner6 built with this action
 * via invokeLater, and static getOwner returns the host.
 */
class HostHideAction extends AbstractAction {

    HostHideAction(ActionHost host) {
        this.host = host;
    }

    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new DeferredRunner6(this));
    }

    final ActionHost host;

    static ActionHost getOwner(HostHideAction action) {
        return action.host;
    }
}

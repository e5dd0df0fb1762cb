import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Swing action that defers its work: each event queues a FlushRunnable built with this action via
 * invokeLater, and static getOwner returns the host.
 */
class ReporterAction extends AbstractAction {

    ReporterAction(ActionHost host) {
        this.host = host;
    }

    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new FlushRunnable(this));
    }

    final ActionHost host;

    static ActionHost getOwner(ReporterAction action) {
        return action.host;
    }
}

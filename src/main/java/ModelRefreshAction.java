import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Swing action that defers its work: each event queues a ModelRefreshTask built with this action
 * onto the event dispatch thread, and static getOwner returns the host.
 */
class ModelRefreshAction extends AbstractAction {

    ModelRefreshAction(ActionHost host) {
        this.host = host;
    }

    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new ModelRefreshTask(this));
    }

    final ActionHost host;

    static ActionHost getOwner(ModelRefreshAction action) {
        return action.host;
    }
}

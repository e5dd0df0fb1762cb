import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Swing action that defers its work: each event queues a ModelUpdateTask built with this action
 * onto the event dispatch thread, and static getOwner returns the host.
 */
class ModelUpdateAction extends AbstractAction {

    ModelUpdateAction(ActionHost host) {
        this.host = host;
    }

    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new ModelUpdateTask(this));
    }

    final ActionHost host;

    static ActionHost getOwner(ModelUpdateAction action) {
        return action.host;
    }
}

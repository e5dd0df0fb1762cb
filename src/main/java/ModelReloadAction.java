import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Swing action that defers its work: each event queues a ModelReloadTask built with this action
 * onto the event dispatch thread, and static getOwner returns the host.
 */
class ModelReloadAction extends AbstractAction {

    ModelReloadAction(ActionHost host) {
        this.host = host;
    }

    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new ModelReloadTask(this));
    }

    final ActionHost host;

    static ActionHost getOwner(ModelReloadAction action) {
        return action.host;
    }
}

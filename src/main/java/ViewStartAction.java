import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Swing action that defers its work: each event queues a ViewStartTask built with this action via
 * invokeLater, and static getOwner returns the host.
 */
class ViewStartAction extends AbstractAction {

    ViewStartAction(ActionHost host) {
        this.host = host;
    }

    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new ViewStartTask(this));
    }

    final ActionHost host;

    static ActionHost getOwner(ViewStartAction action) {
        return action.host;
    }
}

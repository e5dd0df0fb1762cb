import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Swing action that defers its work: each event queues a ViewStopTask built with this action via
 * invokeLater, and static getOwner returns the host.
 */
class ViewStopAction extends AbstractAction {

    ViewStopAction(ActionHost host) {
        this.host = host;
    }

    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new ViewStopTask(this));
    }

    final ActionHost host;

    static ActionHost getOwner(ViewStopAction action) {
        return action.host;
    }
}

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Swing action that defers its work: each event queues a ViewResumeTask built with this action via
 * invokeLater, and static getOwner returns the host.
 */
class ViewResumeAction extends AbstractAction {

    ViewResumeAction(ActionHost host) {
        this.host = host;
    }

    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new ViewResumeTask(this));
    }

    final ActionHost host;

    static ActionHost getOwner(ViewResumeAction action) {
        return action.host;
    }
}

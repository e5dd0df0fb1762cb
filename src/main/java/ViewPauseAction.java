import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Swing action that defers its work: each event queues a ViewPauseTask built with this action via
 * invokeLater, and static getOwner returns the host.
 */
class ViewPauseAction extends AbstractAction {

    ViewPauseAction(ActionHost host) {
        this.host = host;
    }

    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new ViewPauseTask(this));
    }

    final ActionHost host;

    static ActionHost getOwner(ViewPauseAction action) {
        return action.host;
    }
}

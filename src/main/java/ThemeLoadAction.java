import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Swing action that defers its work: each event queues a ThemeLoadTask built with this action via
 * invokeLater, and static getOwner returns the host.
 */
class ThemeLoadAction extends AbstractAction {

    ThemeLoadAction(ActionHost host) {
        this.host = host;
    }

    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new ThemeLoadTask(this));
    }

    final ActionHost host;

    static ActionHost getOwner(ThemeLoadAction action) {
        return action.host;
    }
}

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Swing action that defers its work: each event queues a ThemeResetTask built with this action via
 * invokeLater, and static getOwner returns the host.
 */
class ThemeResetAction extends AbstractAction {

    ThemeResetAction(ActionHost host) {
        this.host = host;
    }

    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new ThemeResetTask(this));
    }

    final ActionHost host;

    static ActionHost getOwner(ThemeResetAction action) {
        return action.host;
    }
}

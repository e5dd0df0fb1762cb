import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Swing action that defers its work: each event queues a ThemeSaveTask built with this action via
 * invokeLater, and static getOwner returns the host.
 */
class ThemeSaveAction extends AbstractAction {

    ThemeSaveAction(ActionHost host) {
        this.host = host;
    }

    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new ThemeSaveTask(this));
    }

    final ActionHost host;

    static ActionHost getOwner(ThemeSaveAction action) {
        return action.host;
    }
}

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Swing action that defers its work: each event queues a ThemeApplyTask built with this action via
 * invokeLater, and static getOwner returns the host.
 */
class ThemeApplyAction extends AbstractAction {

    ThemeApplyAction(ActionHost host) {
        this.host = host;
    }

    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new ThemeApplyTask(this));
    }

    final ActionHost host;

    static ActionHost getOwner(ThemeApplyAction action) {
        return action.host;
    }
}

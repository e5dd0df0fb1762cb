import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Swing action that defers its work: each event queues a ThemeExportTask built with this action
 * onto the event dispatch thread, and static getOwner returns the host.
 */
class ThemeExportAction extends AbstractAction {

    ThemeExportAction(ActionHost host) {
        this.host = host;
    }

    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new ThemeExportTask(this));
    }

    final ActionHost host;

    static ActionHost getOwner(ThemeExportAction action) {
        return action.host;
    }
}

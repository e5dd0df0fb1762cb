/*
 * Defers the curve window's command: each firing queues a new ExportRefreshRunner built from this
 * action through invokeLater, and the static getTarget returns the MainMenuBar4 given at
 * construction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the curve window: edits the curve parameters, later on the event thread. */
class ExportAction3 extends AbstractAction {
    final MainMenuBar4 target;

    ExportAction3(MainMenuBar4 target) {
        super();
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new ExportRefreshRunner(this));
    }

    static MainMenuBar4 getTarget(ExportAction3 action) {
        return action.target;
    }
}

/*
 * actionPerformed queues a PrintRefreshRunner holding this action and returns, so the work runs on
 * the event thread after pending events; static getTarget reaches the menu bar from the action.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the curve window: imports curve points from a file, later on the event thread. */
class PrintAction extends AbstractAction {
    final MainMenuBar4 target;

    PrintAction(MainMenuBar4 target) {
        super();
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new PrintRefreshRunner(this));
    }

    static MainMenuBar4 getTarget(PrintAction action) {
        return action.target;
    }
}

/*
 * actionPerformed queues a ProcessTask holding this action and returns, so the work runs later on
 * the event thread; static getOwner gives the menu bar back from the action.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the range chart window: chooses the rows of the left panel, later on the event thread. */
class ProcessContext extends AbstractAction {
    ProcessContext(MainMenuBar9 owner) {
        this.owner = owner;
    }

    final MainMenuBar9 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new ProcessTask(this));
    }

    static MainMenuBar9 getOwner(ProcessContext action) {
        return action.owner;
    }
}

/*
 * Menu action that defers its work: each firing queues a new ScanTask, built with this action, on
 * the Swing event queue, and getOwner gives back the menu bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the range chart window: chooses the rows of the right panel, later on the event thread. */
class ScanContext extends AbstractAction {
    ScanContext(MainMenuBar9 owner) {
        this.owner = owner;
    }

    final MainMenuBar9 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new ScanTask(this));
    }

    static MainMenuBar9 getOwner(ScanContext action) {
        return action.owner;
    }
}

/*
 * Defers the menu command with invokeLater, so ResizeTask runs after the current event has been
 * handled.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the range chart window: edits the window size, later on the event thread. */
class DeferredResizeAction extends AbstractAction {
    DeferredResizeAction(MainMenuBar9 owner) {
        this.owner = owner;
    }

    final MainMenuBar9 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new ResizeTask(this));
    }

    /**
     * Static accessor that gives a task holding this action the menu bar.
     */
    static MainMenuBar9 getOwner(DeferredResizeAction action) {
        return action.owner;
    }
}

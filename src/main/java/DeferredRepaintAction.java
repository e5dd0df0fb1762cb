/*
 * Defers the menu command with invokeLater, so RepaintTask runs after the current event has been
 * handled.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the range chart window: restores the saved window state, later on the event thread. */
class DeferredRepaintAction extends AbstractAction {
    DeferredRepaintAction(MainMenuBar9 owner) {
        this.owner = owner;
    }

    final MainMenuBar9 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new RepaintTask(this));
    }

    /**
     * Static accessor that gives a task holding this action the menu bar.
     */
    static MainMenuBar9 getOwner(DeferredRepaintAction action) {
        return action.owner;
    }
}

/*
 * Defers the menu command with invokeLater, so RedrawTask2 runs after the current event has been
 * handled.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the range chart window: edits the axis range, later on the event thread. */
class DeferredRedrawAction extends AbstractAction {
    DeferredRedrawAction(MainMenuBar9 owner) {
        this.owner = owner;
    }

    final MainMenuBar9 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new RedrawTask2(this));
    }

    /**
     * Static accessor that gives a task holding this action the menu bar.
     */
    static MainMenuBar9 getOwner(DeferredRedrawAction action) {
        return action.owner;
    }
}

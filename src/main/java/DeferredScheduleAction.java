/*
 * Defers the menu command with invokeLater, so ScheduleTask runs after the current event has been
 * handled.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the range chart window: opens the preferences, later on the event thread. */
class DeferredScheduleAction extends AbstractAction {
    DeferredScheduleAction(MainMenuBar9 owner) {
        this.owner = owner;
    }

    final MainMenuBar9 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new ScheduleTask(this));
    }

    /**
     * Static accessor that gives a task holding this action the menu bar.
     */
    static MainMenuBar9 getOwner(DeferredScheduleAction action) {
        return action.owner;
    }
}

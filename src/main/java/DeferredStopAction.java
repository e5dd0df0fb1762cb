/*
 * Defers the menu command with invokeLater, so StopTask5 runs after the current event has been
 * handled.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the main window: puts the address bar back in its default mode, later on the event thread. */
class DeferredStopAction extends AbstractAction {
    final ActionHost owner;

    DeferredStopAction(ActionHost owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new StopTask5(this));
    }

    /**
     * Static accessor that gives a task holding this action the window's host.
     */
    static ActionHost getOwner(DeferredStopAction action) {
        return action.owner;
    }
}

/*
 * Defers the command: invokeLater queues a new ResetTask2 holding this action to run after events
 * already queued; static getOwner returns the owning MainMenuBar7.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredLoadAction extends AbstractAction {
    DeferredLoadAction(MainMenuBar7 owner) {
        this.owner = owner;
    }

    final MainMenuBar7 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new ResetTask2(this));
    }

    static MainMenuBar7 getOwner(DeferredLoadAction action) {
        return action.owner;
    }
}

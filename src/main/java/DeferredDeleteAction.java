/*
 * Defers the command: invokeLater queues a new ResetTask3 holding this action to run after events
 * already queued; static getOwner returns the owning MainMenuBar9.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredDeleteAction extends AbstractAction {
    DeferredDeleteAction(MainMenuBar9 owner) {
        this.owner = owner;
    }

    final MainMenuBar9 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new ResetTask3(this));
    }

    static MainMenuBar9 getOwner(DeferredDeleteAction action) {
        return action.owner;
    }
}

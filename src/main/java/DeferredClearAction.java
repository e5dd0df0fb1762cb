/*
 * Defers the command: invokeLater queues a new CloseTask3 holding this action to run after events
 * already queued; static getOwner returns the owning MainMenuBar9.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredClearAction extends AbstractAction {
    DeferredClearAction(MainMenuBar9 owner) {
        this.owner = owner;
    }

    final MainMenuBar9 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new CloseTask3(this));
    }

    static MainMenuBar9 getOwner(DeferredClearAction action) {
        return action.owner;
    }
}

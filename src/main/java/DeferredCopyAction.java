/*
 * Defers the command: invokeLater queues a new PrintTask holding this action to run after events
 * already queued; static getOwner returns the owning MainMenuBar9.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredCopyAction extends AbstractAction {
    DeferredCopyAction(MainMenuBar9 owner) {
        this.owner = owner;
    }

    final MainMenuBar9 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new PrintTask(this));
    }

    static MainMenuBar9 getOwner(DeferredCopyAction action) {
        return action.owner;
    }
}

/*
 * Defers the command: invokeLater queues a new ValidateTask holding this action to run after
 * events already queued; static getOwner returns the owning MainMenuBar9.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredRenameAction extends AbstractAction {
    DeferredRenameAction(MainMenuBar9 owner) {
        this.owner = owner;
    }

    final MainMenuBar9 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new ValidateTask(this));
    }

    static MainMenuBar9 getOwner(DeferredRenameAction action) {
        return action.owner;
    }
}

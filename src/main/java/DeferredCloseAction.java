/*
 * Defers the command: invokeLater queues a new DeferredCloseTask holding this action to run after
 * events already queued; static getOwner returns the owning MainMenuBar8.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredCloseAction extends AbstractAction {
    DeferredCloseAction(MainMenuBar8 owner) {
        this.owner = owner;
    }

    final MainMenuBar8 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new DeferredCloseTask(this));
    }

    static MainMenuBar8 getOwner(DeferredCloseAction action) {
        return action.owner;
    }
}

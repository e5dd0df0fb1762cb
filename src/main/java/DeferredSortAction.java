/*
 * Defers the command: invokeLater queues a new DeferredSortTask holding this action to run after
 * events already queued; static getOwner returns the owning MainMenuBar8.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredSortAction extends AbstractAction {
    DeferredSortAction(MainMenuBar8 owner) {
        this.owner = owner;
    }

    final MainMenuBar8 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new DeferredSortTask(this));
    }

    static MainMenuBar8 getOwner(DeferredSortAction action) {
        return action.owner;
    }
}

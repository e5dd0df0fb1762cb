/*
 * Defers the command: invokeLater queues a new DeferredFilterTask holding this action to run after
 * events already queued; static getOwner returns the owning MainMenuBar8.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredFilterAction extends AbstractAction {
    DeferredFilterAction(MainMenuBar8 owner) {
        this.owner = owner;
    }

    final MainMenuBar8 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new DeferredFilterTask(this));
    }

    static MainMenuBar8 getOwner(DeferredFilterAction action) {
        return action.owner;
    }
}

/*
 * Defers the command: invokeLater queues a new ShutdownTask holding this action to run after
 * events already queued; static getOwner returns the owning MainMenuBar7.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredSaveAsAction extends AbstractAction {
    DeferredSaveAsAction(MainMenuBar7 owner) {
        this.owner = owner;
    }

    final MainMenuBar7 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new ShutdownTask(this));
    }

    static MainMenuBar7 getOwner(DeferredSaveAsAction action) {
        return action.owner;
    }
}

/*
 * Defers the command: invokeLater queues a new ConfigSaveTask2 holding this action to run after
 * events already queued; static getOwner returns the owning MainMenuBar9.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredArchiveAction extends AbstractAction {
    DeferredArchiveAction(MainMenuBar9 owner) {
        this.owner = owner;
    }

    final MainMenuBar9 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new ConfigSaveTask2(this));
    }

    static MainMenuBar9 getOwner(DeferredArchiveAction action) {
        return action.owner;
    }
}

/*
 * Defers the command: invokeLater queues a new ReloadTask2 holding this action to run after events
 * already queued; static getOwner returns the owning MainMenuBar8.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredExportAction extends AbstractAction {
    DeferredExportAction(MainMenuBar8 owner) {
        this.owner = owner;
    }

    final MainMenuBar8 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new ReloadTask2(this));
    }

    static MainMenuBar8 getOwner(DeferredExportAction action) {
        return action.owner;
    }
}

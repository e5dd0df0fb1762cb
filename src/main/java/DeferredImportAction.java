/*
 * Defers the command: invokeLater queues a new StartTask3 holding this action to run after events
 * already queued; static getOwner returns the owning MainMenuBar8.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredImportAction extends AbstractAction {
    DeferredImportAction(MainMenuBar8 owner) {
        this.owner = owner;
    }

    final MainMenuBar8 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new StartTask3(this));
    }

    static MainMenuBar8 getOwner(DeferredImportAction action) {
        return action.owner;
    }
}

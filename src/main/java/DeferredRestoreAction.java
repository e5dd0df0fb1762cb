/*
 * Defers the command: invokeLater queues a new ReportTask holding this action to run after events
 * already queued; static getOwner returns the owning MainMenuBar9.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredRestoreAction extends AbstractAction {
    DeferredRestoreAction(MainMenuBar9 owner) {
        this.owner = owner;
    }

    final MainMenuBar9 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new ReportTask(this));
    }

    static MainMenuBar9 getOwner(DeferredRestoreAction action) {
        return action.owner;
    }
}

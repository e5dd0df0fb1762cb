/*
 * Defers the command: invokeLater queues a new RefreshTask6 holding this action to run after
 * events already queued; static getOwner returns the owning MainMenuBar7.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredNewAction extends AbstractAction {
    DeferredNewAction(MainMenuBar7 owner) {
        this.owner = owner;
    }

    final MainMenuBar7 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new RefreshTask6(this));
    }

    static MainMenuBar7 getOwner(DeferredNewAction action) {
        return action.owner;
    }
}

/*
 * Defers the command: invokeLater queues a new ReloadTask3 holding this action to run after events
 * already queued; static getOwner returns the owning MainMenuBar9.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredCollapseAction extends AbstractAction {
    DeferredCollapseAction(MainMenuBar9 owner) {
        this.owner = owner;
    }

    final MainMenuBar9 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new ReloadTask3(this));
    }

    static MainMenuBar9 getOwner(DeferredCollapseAction action) {
        return action.owner;
    }
}

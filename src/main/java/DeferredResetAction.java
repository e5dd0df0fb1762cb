/*
 * Defers the command: invokeLater queues a new CloserTask holding this action to run after events
 * already queued; static target returns the owning MainMenuBar8.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredResetAction extends AbstractAction {
    DeferredResetAction(MainMenuBar8 owner) {
        this.owner = owner;
    }

    final MainMenuBar8 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new CloserTask(this));
    }

    static MainMenuBar8 target(DeferredResetAction action) {
        return action.owner;
    }
}

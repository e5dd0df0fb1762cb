/*
 * Defers the command: invokeLater queues a new FlusherTask holding this action to run after events
 * already queued; static target returns the owning MainMenuBar8.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredReloadAction extends AbstractAction {
    DeferredReloadAction(MainMenuBar8 owner) {
        this.owner = owner;
    }

    final MainMenuBar8 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new FlusherTask(this));
    }

    static MainMenuBar8 target(DeferredReloadAction action) {
        return action.owner;
    }
}

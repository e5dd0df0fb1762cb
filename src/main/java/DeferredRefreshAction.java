/*
 * Defers the command: invokeLater queues a new RefresherTask holding this action to run after
 * events already queued; static target returns the owning MainMenuBar8.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredRefreshAction extends AbstractAction {
    DeferredRefreshAction(MainMenuBar8 owner) {
        this.owner = owner;
    }

    final MainMenuBar8 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new RefresherTask(this));
    }

    static MainMenuBar8 target(DeferredRefreshAction action) {
        return action.owner;
    }
}

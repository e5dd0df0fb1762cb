/*
 * Defers the command: invokeLater queues a new PollerTask holding this action to run after events
 * already queued, and static target returns the owning MainMenuBar8.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredApplyAction extends AbstractAction {
    DeferredApplyAction(MainMenuBar8 owner) {
        this.owner = owner;
    }

    final MainMenuBar8 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new PollerTask(this));
    }

    static MainMenuBar8 target(DeferredApplyAction action) {
        return action.owner;
    }
}

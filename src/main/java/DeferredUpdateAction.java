/*
 * Defers the command: invokeLater queues a new PlayerTask holding this action to run after events
 * already queued; static target returns the owning MainMenuBar8.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class DeferredUpdateAction extends AbstractAction {
    DeferredUpdateAction(MainMenuBar8 owner) {
        this.owner = owner;
    }

    final MainMenuBar8 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        SwingUtilities.invokeLater(new PlayerTask(this));
    }

    static MainMenuBar8 target(DeferredUpdateAction action) {
        return action.owner;
    }
}

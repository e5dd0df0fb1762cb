/*
 * Queues a new RunIHelper, given this action, with SwingUtilities.invokeLater, so its work runs
 * after actionPerformed returns; static getOwner returns the owning MainMenuBar4.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowSyncAction extends AbstractAction {
    final MainMenuBar4 owner;
 
    ShowSyncAction(MainMenuBar4 owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new RunIHelper(this));
    }

    static MainMenuBar4 getOwner(ShowSyncAction action) {
        return action.owner;
    }
}

/*
 * Queues a new RefreshTask2, given this action, with SwingUtilities.invokeLater, so its work runs
 * after actionPerformed returns; static getOwner returns the owning MainMenuBar4.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowHelpAction extends AbstractAction {
    final MainMenuBar4 owner;
 
    ShowHelpAction(MainMenuBar4 owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new RefreshTask2(this));
    }

    static MainMenuBar4 getOwner(ShowHelpAction action) {
        return action.owner;
    }
}

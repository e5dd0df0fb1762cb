/*
 * Queues a new RunFHelper, given this action, with SwingUtilities.invokeLater, so its work runs
 * after actionPerformed returns; static getOwner returns the owning MainMenuBar4.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowOptionsAction extends AbstractAction {
    final MainMenuBar4 owner;
 
    ShowOptionsAction(MainMenuBar4 owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new RunFHelper(this));
    }

    static MainMenuBar4 getOwner(ShowOptionsAction action) {
        return action.owner;
    }
}

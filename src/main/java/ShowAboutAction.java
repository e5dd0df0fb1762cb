/*
 * Queues a new RunEHelper, given this action, with SwingUtilities.invokeLater, so its work runs
 * after actionPerformed returns; static getOwner returns the owning MainMenuBar4.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowAboutAction extends AbstractAction {
    final MainMenuBar4 owner;
 
    ShowAboutAction(MainMenuBar4 owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new RunEHelper(this));
    }

    static MainMenuBar4 getOwner(ShowAboutAction action) {
        return action.owner;
    }
}

/*
 * Queues a new UpdateTask, given this action, with SwingUtilities.invokeLater, so its work runs
 * after actionPerformed returns; static getOwner returns the owning MainMenuBar4.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowColorAction extends AbstractAction {
    final MainMenuBar4 owner;
 
    ShowColorAction(MainMenuBar4 owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new UpdateTask(this));
    }

    static MainMenuBar4 getOwner(ShowColorAction action) {
        return action.owner;
    }
}

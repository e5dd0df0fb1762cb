/*
 * Queues a new RunGHelper, given this action, with SwingUtilities.invokeLater, so its work runs
 * after actionPerformed returns; static getOwner returns the owning MainMenuBar4.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowHistoryAction extends AbstractAction {
    final MainMenuBar4 owner;
 
    ShowHistoryAction(MainMenuBar4 owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new RunGHelper(this));
    }

    static MainMenuBar4 getOwner(ShowHistoryAction action) {
        return action.owner;
    }
}

/*
 * Queues a new DecodedTextTask, given this action, with SwingUtilities.invokeLater, so its work
 * runs after actionPerformed returns; static getOwner returns the owning MainMenuBar4.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowStatsAction extends AbstractAction {
    final MainMenuBar4 owner;
 
    ShowStatsAction(MainMenuBar4 owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new DecodedTextTask(this));
    }

    static MainMenuBar4 getOwner(ShowStatsAction action) {
        return action.owner;
    }
}

/*
 * Queues a new ConditionalRunTask, given this action, with SwingUtilities.invokeLater, so its work
 * runs after actionPerformed returns; static getOwner returns the owning MainMenuBar4.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowNotesAction extends AbstractAction {
    final MainMenuBar4 owner;
 
    ShowNotesAction(MainMenuBar4 owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new ConditionalRunTask(this));
    }

    static MainMenuBar4 getOwner(ShowNotesAction action) {
        return action.owner;
    }
}

/*
 * Queues a new RunHHelper, given this action, with SwingUtilities.invokeLater, so its work runs
 * after actionPerformed returns; static getOwner returns the owning MainMenuBar4.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowTodoAction extends AbstractAction {
    final MainMenuBar4 owner;
 
    ShowTodoAction(MainMenuBar4 owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new RunHHelper(this));
    }

    static MainMenuBar4 getOwner(ShowTodoAction action) {
        return action.owner;
    }
}

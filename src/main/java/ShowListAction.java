/*
 * Queues a new DispatchTaskE, given this action, with SwingUtilities.invokeLater, so its work runs
 * after actionPerformed returns; static getOwner returns the owning EditorMenuBar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowListAction extends AbstractAction {
    final EditorMenuBar owner;
 
    ShowListAction(EditorMenuBar owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new DispatchTaskE(this));
    }

    static EditorMenuBar getOwner(ShowListAction action) {
        return action.owner;
    }
}

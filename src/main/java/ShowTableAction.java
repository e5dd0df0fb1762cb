/*
 * Queues a new DispatchTaskG, given this action, with SwingUtilities.invokeLater, so its work runs
 * after actionPerformed returns; static getOwner returns the owning EditorMenuBar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowTableAction extends AbstractAction {
    final EditorMenuBar owner;
 
    ShowTableAction(EditorMenuBar owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new DispatchTaskG(this));
    }

    static EditorMenuBar getOwner(ShowTableAction action) {
        return action.owner;
    }
}

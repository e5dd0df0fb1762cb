/*
 * Queues a new RefreshTaskM, given this action, with SwingUtilities.invokeLater, so its work runs
 * after actionPerformed returns; static getOwner returns the owning EditorMenuBar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowFilterAction extends AbstractAction {
    final EditorMenuBar owner;
 
    ShowFilterAction(EditorMenuBar owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new RefreshTaskM(this));
    }

    static EditorMenuBar getOwner(ShowFilterAction action) {
        return action.owner;
    }
}

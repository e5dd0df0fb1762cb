/*
 * Queues a new RepaintTaskL, given this action, with SwingUtilities.invokeLater, so its work runs
 * after actionPerformed returns; static getOwner returns the owning EditorMenuBar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowSearchAction extends AbstractAction {
    final EditorMenuBar owner;
 
    ShowSearchAction(EditorMenuBar owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new RepaintTaskL(this));
    }

    static EditorMenuBar getOwner(ShowSearchAction action) {
        return action.owner;
    }
}

/*
 * Queues a new DrawTask, given this action, with SwingUtilities.invokeLater, so its work runs
 * after actionPerformed returns; static getOwner returns the owning EditorMenuBar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowDialogAction extends AbstractAction {
    final EditorMenuBar owner;
 
    ShowDialogAction(EditorMenuBar owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new DrawTask(this));
    }

    static EditorMenuBar getOwner(ShowDialogAction action) {
        return action.owner;
    }
}

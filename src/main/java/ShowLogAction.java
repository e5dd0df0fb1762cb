/*
 * Queues a new DispatchTaskJ, given this action, with SwingUtilities.invokeLater, so its work runs
 * after actionPerformed returns; static getOwner returns the owning EditorMenuBar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowLogAction extends AbstractAction {
    final EditorMenuBar owner;
 
    ShowLogAction(EditorMenuBar owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new DispatchTaskJ(this));
    }

    static EditorMenuBar getOwner(ShowLogAction action) {
        return action.owner;
    }
}

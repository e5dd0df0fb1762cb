/*
 * Queues a new DispatchTaskF, given this action, with SwingUtilities.invokeLater, so its work runs
 * after actionPerformed returns; static getOwner returns the owning EditorMenuBar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowFormAction extends AbstractAction {
    final EditorMenuBar owner;
 
    ShowFormAction(EditorMenuBar owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new DispatchTaskF(this));
    }

    static EditorMenuBar getOwner(ShowFormAction action) {
        return action.owner;
    }
}

/*
 * Queues a new DispatchTaskH, given this action, with SwingUtilities.invokeLater, so its work runs
 * after actionPerformed returns; static getOwner returns the owning EditorMenuBar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowTreeAction extends AbstractAction {
    final EditorMenuBar owner;
 
    ShowTreeAction(EditorMenuBar owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new DispatchTaskH(this));
    }

    static EditorMenuBar getOwner(ShowTreeAction action) {
        return action.owner;
    }
}

/*
 * Queues a new ResetTaskN, given this action, with SwingUtilities.invokeLater, so its work runs
 * after actionPerformed returns; static getOwner returns the owning EditorMenuBar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowExportAction extends AbstractAction {
    final EditorMenuBar owner;
 
    ShowExportAction(EditorMenuBar owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new ResetTaskN(this));
    }

    static EditorMenuBar getOwner(ShowExportAction action) {
        return action.owner;
    }
}

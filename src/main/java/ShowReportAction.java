/*
 * Queues a new DispatchTaskK, given this action, with SwingUtilities.invokeLater, so its work runs
 * only after actionPerformed returns; static getOwner returns the owning EditorMenuBar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowReportAction extends AbstractAction {
    final EditorMenuBar owner;
 
    ShowReportAction(EditorMenuBar owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new DispatchTaskK(this));
    }

    static EditorMenuBar getOwner(ShowReportAction action) {
        return action.owner;
    }
}

/*
 * Queues a new DispatchTaskI, given this action, with SwingUtilities.invokeLater, so its work runs
 * after actionPerformed returns; static getOwner returns the owning EditorMenuBar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowChartAction extends AbstractAction {
    final EditorMenuBar owner;
 
    ShowChartAction(EditorMenuBar owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new DispatchTaskI(this));
    }

    static EditorMenuBar getOwner(ShowChartAction action) {
        return action.owner;
    }
}

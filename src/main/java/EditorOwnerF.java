/*
 * Keeps the menu bar it was given; actionPerformed does no work itself but queues a new RunCHelper
 * around this action with invokeLater, and getTarget exposes the stored bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: updates the window sizes, later on the event thread. */
class EditorOwnerF extends AbstractAction {
    final EditorMenuBar target;

    EditorOwnerF(EditorMenuBar target) {
        super();
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new RunCHelper(this));
    }

    static EditorMenuBar getTarget(EditorOwnerF action) {
        return action.target;
    }
}

/*
 * Keeps the menu bar it was built with and, on each event, only queues a new RunTHelper around
 * itself with invokeLater, so the work runs after the click is handled; getTarget returns that
 * bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: switches the window to full screen and back, later on the event thread. */
class EditorOwnerB extends AbstractAction {
    final EditorMenuBar target;

    EditorOwnerB(EditorMenuBar target) {
        super();
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new RunTHelper(this));
    }

    static EditorMenuBar getTarget(EditorOwnerB action) {
        return action.target;
    }
}

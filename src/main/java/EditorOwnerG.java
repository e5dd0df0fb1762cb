/*
 * Holds its menu bar and, on each event, queues a new RunDHelper built on this action through
 * invokeLater, returning at once; getTarget returns the bar to whoever holds the action.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: saves the document, later on the event thread. */
class EditorOwnerG extends AbstractAction {
    final EditorMenuBar target;

    EditorOwnerG(EditorMenuBar target) {
        super();
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new RunDHelper(this));
    }

    static EditorMenuBar getTarget(EditorOwnerG action) {
        return action.target;
    }
}

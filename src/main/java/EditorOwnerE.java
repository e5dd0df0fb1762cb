/*
 * Keeps its menu bar and, on every event, only posts a new RunBHelper built on this action with
 * invokeLater, so two quick events queue two tasks; getTarget returns the bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: brings the menu's check marks up to date, later on the event thread. */
class EditorOwnerE extends AbstractAction {
    final EditorMenuBar target;

    EditorOwnerE(EditorMenuBar target) {
        super();
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new RunBHelper(this));
    }

    static EditorMenuBar getTarget(EditorOwnerE action) {
        return action.target;
    }
}

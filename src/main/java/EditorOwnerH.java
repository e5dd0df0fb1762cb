/*
 * Keeps the menu bar from its constructor; each event posts a new RunEUHelper wrapping this action
 * with invokeLater, so the work follows the current event, and getTarget returns the bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: saves the document under a new name, later on the event thread. */
class EditorOwnerH extends AbstractAction {
    final EditorMenuBar target;

    EditorOwnerH(EditorMenuBar target) {
        super();
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new RunEUHelper(this));
    }

    static EditorMenuBar getTarget(EditorOwnerH action) {
        return action.target;
    }
}

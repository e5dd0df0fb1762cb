/*
 * Swing action that only posts a DispatchTaskV, built with this action, through
 * SwingUtilities.invokeLater; the handler returns before the queued task runs.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: clamps the ranges, later on the event thread. */
class ShowSummaryAction extends AbstractAction {
    final EditorMenuBar owner;

    ShowSummaryAction(EditorMenuBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new DispatchTaskV(this));
    }

    /**
     * Static accessor that gives holders of the action its owner menu bar.
     */
    static EditorMenuBar getOwner(ShowSummaryAction action) {
        return action.owner;
    }
}

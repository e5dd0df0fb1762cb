/*
 * Swing action whose actionPerformed only schedules a DispatchTaskS, built around this action,
 * with SwingUtilities.invokeLater, so the effect happens after the handler returns.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: resets the highlight, later on the event thread. */
class ShowHistoryAction2 extends AbstractAction {
    final EditorMenuBar owner;

    ShowHistoryAction2(EditorMenuBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new DispatchTaskS(this));
    }

    /**
     * Static accessor exposing the owner menu bar to code holding the action.
     */
    static EditorMenuBar getOwner(ShowHistoryAction2 action) {
        return action.owner;
    }
}

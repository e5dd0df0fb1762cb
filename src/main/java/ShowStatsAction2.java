/*
 * Swing action that defers everything: actionPerformed posts a DispatchTaskX wrapping this action
 * via invokeLater and returns before that task runs.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: rebuilds the colour levels, later on the event thread. */
class ShowStatsAction2 extends AbstractAction {
    final EditorMenuBar owner;

    ShowStatsAction2(EditorMenuBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new DispatchTaskX(this));
    }

    /**
     * Static accessor through which code holding the action reaches its owner menu bar.
     */
    static EditorMenuBar getOwner(ShowStatsAction2 action) {
        return action.owner;
    }
}

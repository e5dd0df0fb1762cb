/*
 * Swing action that defers its work: actionPerformed only posts a DispatchTaskW carrying this
 * action to the event queue through invokeLater, then returns.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: restores the window bounds, later on the event thread. */
class ShowDetailsAction extends AbstractAction {
    final EditorMenuBar owner;

    ShowDetailsAction(EditorMenuBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new DispatchTaskW(this));
    }

    /**
     * Static accessor that hands the owner menu bar to any holder of the action.
     */
    static EditorMenuBar getOwner(ShowDetailsAction action) {
        return action.owner;
    }
}

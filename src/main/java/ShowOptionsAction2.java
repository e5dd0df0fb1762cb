/*
 * Swing action that postpones its effect: actionPerformed wraps this action in a DispatchTaskQ and
 * queues it with SwingUtilities.invokeLater, returning at once.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: applies the configuration, later on the event thread. */
class ShowOptionsAction2 extends AbstractAction {
    final EditorMenuBar owner;

    ShowOptionsAction2(EditorMenuBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new DispatchTaskQ(this));
    }

    /**
     * Static accessor giving the owner menu bar to code that holds only the action.
     */
    static EditorMenuBar getOwner(ShowOptionsAction2 action) {
        return action.owner;
    }
}

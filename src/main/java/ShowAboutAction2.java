/*
 * Swing action that does no work itself: actionPerformed queues a DispatchTaskY built with this
 * action via SwingUtilities.invokeLater and returns at once.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: shows the about dialog, later on the event thread. */
class ShowAboutAction2 extends AbstractAction {
    final EditorMenuBar owner;

    ShowAboutAction2(EditorMenuBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new DispatchTaskY(this));
    }

    /**
     * Static accessor that gives the owner menu bar to code holding only this action.
     */
    static EditorMenuBar getOwner(ShowAboutAction2 action) {
        return action.owner;
    }
}

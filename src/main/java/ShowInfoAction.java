/*
 * Swing action that runs nothing in actionPerformed beyond posting a DispatchTaskT, built with
 * this action, through invokeLater, so the event handler returns immediately.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: highlights the selection, later on the event thread. */
class ShowInfoAction extends AbstractAction {
    final EditorMenuBar owner;

    ShowInfoAction(EditorMenuBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new DispatchTaskT(this));
    }

    /**
     * Static accessor that returns the owner menu bar to holders of this action.
     */
    static EditorMenuBar getOwner(ShowInfoAction action) {
        return action.owner;
    }
}

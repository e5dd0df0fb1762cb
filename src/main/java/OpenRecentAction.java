/*
 * The press does not act at once: it posts a SaveTaskZ built around this action with invokeLater,
 * so the work runs after the current event is done. The static getOwner gives the menu bar to code
 * that holds only the action.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: opens the help file, later on the event thread. */
class OpenRecentAction extends AbstractAction {
    final EditorMenuBar owner;

    OpenRecentAction(EditorMenuBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new SaveTaskZ(this));
    }

    static EditorMenuBar getOwner(OpenRecentAction action) {
        return action.owner;
    }
}

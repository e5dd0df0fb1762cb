/*
 * Posts a DecodedTextTaskA built with this action to the event queue, so the work runs after the
 * current event is finished. The task reaches the menu bar through the static getTarget.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: opens the help page, later on the event thread. */
class EditorOwnerA extends AbstractAction {
    final EditorMenuBar target;

    EditorOwnerA(EditorMenuBar target) {
        super();
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new DecodedTextTaskA(this));
    }

    static EditorMenuBar getTarget(EditorOwnerA action) {
        return action.target;
    }
}

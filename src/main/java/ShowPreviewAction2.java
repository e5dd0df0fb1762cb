/*
 * Swing action whose handler only queues a DispatchTaskU, built with this action, through
 * SwingUtilities.invokeLater, so nothing runs until later on the event queue.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: normalizes the data, later on the event thread. */
class ShowPreviewAction2 extends AbstractAction {
    final EditorMenuBar owner;

    ShowPreviewAction2(EditorMenuBar owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new DispatchTaskU(this));
    }

    /**
     * Static accessor that exposes the owner menu bar to holders of this action.
     */
    static EditorMenuBar getOwner(ShowPreviewAction2 action) {
        return action.owner;
    }
}

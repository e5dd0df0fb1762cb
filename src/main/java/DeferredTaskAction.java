/*
 * Queues the task it was given with invokeLater on every firing, so the task runs after the
 * current event and the same Runnable instance is reused each time.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action that runs its task later on the event thread. */
class DeferredTaskAction extends AbstractAction {
    final Runnable task;

    DeferredTaskAction(Runnable task) {
        super();
        this.task = task;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(task);
    }
}

/*
 * Queues a ClearTask wrapping this action onto the Swing event thread with invokeLater. The task
 * reaches the Environment frame through the static getFrame accessor.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ClearAction2 extends AbstractAction {
    final Environment frame;

    ClearAction2(final Environment f) {
        super();
        frame = f;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        SwingUtilities.invokeLater(new ClearTask(this));
    }

    static Environment getFrame(final ClearAction2 a) {
        return a.frame;
    }
}

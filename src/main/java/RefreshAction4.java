/*
 * Queues a RefreshTask4 wrapping this action on the Swing event thread. The task reaches the
 * Environment frame through the static getFrame accessor.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class RefreshAction4 extends AbstractAction {
    final Environment frame;

    RefreshAction4(final Environment f) {
        super();
        frame = f;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        SwingUtilities.invokeLater(new RefreshTask4(this));
    }

    static Environment getFrame(final RefreshAction4 a) {
        return a.frame;
    }
}

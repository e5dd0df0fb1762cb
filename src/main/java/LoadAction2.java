/*
 * Schedules a LoadTask wrapping this action with invokeLater rather than loading inline. The task
 * gets the Environment back through the static getFrame.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class LoadAction2 extends AbstractAction {
    final Environment frame;

    LoadAction2(final Environment f) {
        super();
        frame = f;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        SwingUtilities.invokeLater(new LoadTask(this));
    }

    static Environment getFrame(final LoadAction2 a) {
        return a.frame;
    }
}

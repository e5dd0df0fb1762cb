import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class StopAction3 extends AbstractAction {
    final Environment frame;

    StopAction3(final Environment f) {
        super();
        frame = f;
    }

    /**
     * Schedules a {@link StopTask} for this action on the event dispatch
     * thread.
     */
    @Override
    public void actionPerformed(final ActionEvent ev) {
        SwingUtilities.invokeLater(new StopTask(this));
    }

    /** @return the frame of the given action */
    static Environment getFrame(final StopAction3 a) {
        return a.frame;
    }
}

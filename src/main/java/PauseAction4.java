/*
 * Hands a PauseTask built from this action to SwingUtilities.invokeLater, so the pause runs after
 * pending events. The task reads the frame through getFrame.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class PauseAction4 extends AbstractAction {
    final Environment frame;

    PauseAction4(final Environment f) {
        super();
        frame = f;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        SwingUtilities.invokeLater(new PauseTask(this));
    }

    static Environment getFrame(final PauseAction4 a) {
        return a.frame;
    }
}

/*
 * Defers saving by posting a SaveTask that wraps this action to the event queue with invokeLater.
 * The task obtains the Environment through getFrame.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class SaveAction4 extends AbstractAction {
    final Environment frame;

    SaveAction4(final Environment f) {
        super();
        frame = f;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        SwingUtilities.invokeLater(new SaveTask(this));
    }

    static Environment getFrame(final SaveAction4 a) {
        return a.frame;
    }
}

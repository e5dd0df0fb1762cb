/*
 * Posts a StartActionTask holding this action to the Swing event queue with invokeLater, so the
 * start work runs later on the event thread. The task gets the frame via getFrame.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class StartAction extends AbstractAction {
    final Environment frame;

    StartAction(final Environment f) {
        super();
        frame = f;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        SwingUtilities.invokeLater(new StartActionTask(this));
    }

    /** @return the frame of the given action */
    static Environment getFrame(final StartAction a) {
        return a.frame;
    }
}

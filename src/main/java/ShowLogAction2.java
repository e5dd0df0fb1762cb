/*
 * Schedules a ShowLogTask holding this action on the Swing event thread instead of acting inline.
 * The task reaches the frame via getFrame.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowLogAction2 extends AbstractAction {
    final Environment frame;

    ShowLogAction2(final Environment f) {
        super();
        frame = f;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        SwingUtilities.invokeLater(new ShowLogTask(this));
    }

    static Environment getFrame(final ShowLogAction2 a) {
        return a.frame;
    }
}

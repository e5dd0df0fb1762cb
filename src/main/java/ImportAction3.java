/*
 * Posts an ImportTask holding this action to the Swing event queue, so the import runs later on
 * the event thread. The task reaches the frame through getFrame.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ImportAction3 extends AbstractAction {
    final Environment frame;

    ImportAction3(final Environment f) {
        super();
        frame = f;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        SwingUtilities.invokeLater(new ImportTask(this));
    }

    static Environment getFrame(final ImportAction3 a) {
        return a.frame;
    }
}

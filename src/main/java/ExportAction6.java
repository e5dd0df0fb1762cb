/*
 * Defers the export by posting an ExportTask that wraps this action to the Swing event queue. The
 * task later reads the Environment through getFrame.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ExportAction6 extends AbstractAction {
    final Environment frame;

    ExportAction6(final Environment f) {
        super();
        frame = f;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        SwingUtilities.invokeLater(new ExportTask(this));
    }

    static Environment getFrame(final ExportAction6 a) {
        return a.frame;
    }
}

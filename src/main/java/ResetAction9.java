/*
 * Delegates every action event to ChartViewPanel.runImportFile with the stored panel, ignoring the
 * event's contents.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetAction9 extends AbstractAction {

    final ChartViewPanel settings;

    ResetAction9(final ChartViewPanel settings) {
        this.settings = settings;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        ChartViewPanel.runImportFile(settings);
    }
}

/*
 * Delegates every action event to ChartViewPanel.runOpenSettings with the panel this action was
 * built with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ReloadAction extends AbstractAction {
    final ChartViewPanel settings;

    ReloadAction(final ChartViewPanel settings) {
        this.settings = settings;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        ChartViewPanel.runOpenSettings(settings);
    }
}

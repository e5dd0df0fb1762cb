/*
 * A click with any button first updates the panel's hover target from the click point, then opens
 * the settings for that target if the point hit one.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse clicks on a cross plot: a click on an axis handle opens that axis' settings. */
class MouseHandler4 extends MouseAdapter {

    MouseHandler4(SeriesPlotPanel panel) {
        this.panel = panel;
    }

    final SeriesPlotPanel panel;

    @Override
    public void mouseClicked(MouseEvent event) {
        SeriesPlotPanel.hoverAt(panel, event.getPoint());
        if (panel.hoverTarget != null) {
            SeriesPlotPanel.openSettings(panel, panel.hoverTarget);
        }
    }
}

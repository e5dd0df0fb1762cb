/*
 * Press, release and click points go to static methods on PlotPanel, the click together with its
 * click count so the panel can tell single from double clicks. Leaving the panel clears its tool
 * tip text.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** The buttons of the mouse on the plot window's plot: zoom boxes, pans, markers, series settings and new values. */
class MouseHandler extends MouseAdapter {

    final PlotPanel panel;

    MouseHandler(PlotPanel panel) {
        this.panel = panel;
    }

    public void mousePressed(MouseEvent e) {
        PlotPanel.pressAt(panel, e.getPoint());
    }

    public void mouseReleased(MouseEvent e) {
        PlotPanel.releaseAt(panel, e.getPoint());
    }

    public void mouseClicked(MouseEvent e) {
        PlotPanel.clickAt(panel, e.getPoint(), e.getClickCount());
    }

    public void mouseExited(MouseEvent e) {
        panel.setToolTipText("");
    }
}

/*
 * Forwards mouse motion on a PlotPanel to its static helpers: plain moves go to hoverAt and drags
 * to dragTo, each with the pointer location in panel coordinates.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** The motion of the mouse on the plot window's plot: what lies under it, and the drags under way. */
class MotionHandler2 extends MouseMotionAdapter {

    final PlotPanel panel;

    MotionHandler2(PlotPanel panel) {
        this.panel = panel;
    }

    public void mouseMoved(MouseEvent e) {
        PlotPanel.hoverAt(panel, e.getPoint());
    }

    public void mouseDragged(MouseEvent e) {
        PlotPanel.dragTo(panel, e.getPoint());
    }
}

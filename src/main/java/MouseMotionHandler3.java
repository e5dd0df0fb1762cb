/*
 * Only plain moves are handled: each passes its point to hoverAt, which the click handler also
 * calls. Drags leave the hover state as it was.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** Mouse moves on a cross plot: the axis handle under the mouse shows its tool tip and hand pointer. */
class MouseMotionHandler3 extends MouseMotionAdapter {

    MouseMotionHandler3(SeriesPlotPanel panel) {
        this.panel = panel;
    }

    final SeriesPlotPanel panel;

    @Override
    public void mouseMoved(MouseEvent event) {
        SeriesPlotPanel.hoverAt(panel, event.getPoint());
    }
}

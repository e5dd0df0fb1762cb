/*
 * Motion listener that passes each pointer position to SeriesPlotPanel2.updateHover. Drags fall to
 * the adapter's empty method and are not handled.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** Updates the axis hover of a SeriesPlotPanel2. */
class PanelMotionListener extends MouseMotionAdapter {
    final SeriesPlotPanel2 owner;

    PanelMotionListener(SeriesPlotPanel2 owner) {
        this.owner = owner;
    }

    public void mouseMoved(MouseEvent event) {
        SeriesPlotPanel2.updateHover(owner, event.getPoint());
    }
}

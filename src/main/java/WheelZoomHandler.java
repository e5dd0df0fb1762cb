import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/** The mouse wheel on the range chart (RangeChartPanel): zooms in when turned up, out when turned down. */
class WheelZoomHandler implements MouseWheelListener {
    final RangeChartPanel owner;

    WheelZoomHandler(RangeChartPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent e) {
        RangeChartPanel.zoomBy(owner, e.getWheelRotation() < 0);
    }
}

/*
 * Keeps ChartPanel9's hoverArea set to the zone under the mouse and then refreshes the cursor and
 * the tool tip. Drags act on that zone: a marker zone moves the marker, and any other zone except
 * the axis moves a range handle.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** Mouse moves on the analysis chart: updates the zone, cursor and tool tip, and drags the marker or a range handle. */
class DragHandler5 extends MouseMotionAdapter {
    DragHandler5(ChartPanel9 owner) {
        this.owner = owner;
    }

    final ChartPanel9 owner;

    @Override
    public void mouseMoved(MouseEvent event) {
        // The zone is stored first, so the cursor and the tool tip are chosen from the zone at
        // this point.
        owner.hoverArea = ChartPanel9.accessHitZone(owner, event.getPoint());
        ChartPanel9.accessUpdateCursor(owner);
        ChartPanel9.accessUpdateTooltip(owner);
    }

    @Override
    public void mouseDragged(MouseEvent event) {
        // AWT sends drags, not moves, while a button is held, so hoverArea stays the zone found
        // before the press. When there was no zone, or it was the axis, the whole drag is ignored.
        if (owner.hoverArea == null || ChartPanel9.isOnAxis(owner)) {
            return;
        }
        if (ChartPanel9.isOnMarker(owner)) {
            ChartPanel9.accessDragMarker(owner, event.getPoint());
        } else {
            ChartPanel9.accessDragRangeHandle(owner, event.getPoint());
        }
    }
}

/*
 * Forwards mouse motion to RangeChartPanel's static methods. A drag previews the selection while
 * selecting, or drags the range while hovering. A move updates the hover state and then the
 * cursor, without touching any tool tip field here.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** Mouse moves on the range chart (RangeChartPanel): the tool tip and cursor follow the mouse, a drag draws the selection or pans the range. */
class DragHandler9 extends MouseMotionAdapter {
    final RangeChartPanel owner;

    DragHandler9(RangeChartPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        // selecting takes precedence over hovering. When neither flag is set, a drag changes
        // nothing.
        if (owner.selecting) {
            RangeChartPanel.previewSelection(owner, e.getPoint());
        } else if (owner.hovering) {
            RangeChartPanel.dragTo(owner, e.getPoint());
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        // The hover is updated before refreshCursor, which receives only the owner.
        RangeChartPanel.hoverAt(owner, e.getPoint());
        RangeChartPanel.refreshCursor(owner);
    }
}

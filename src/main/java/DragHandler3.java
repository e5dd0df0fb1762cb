/*
 * Routes mouse motion on the chart to static methods of SeriesChartPanel2. A drag draws the
 * selection while the owner is frozen, or pans while it is locked. A move stores the text for the
 * point in the owner's tooltipText and then refreshes the tool tip and the cursor.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** Mouse moves on the density chart (SeriesChartPanel2): the tool tip and cursor follow the mouse, a drag draws the selection or pans the range. */
class DragHandler3 extends MouseMotionAdapter {
    final SeriesChartPanel2 owner;

    DragHandler3(SeriesChartPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        // frozen is tested first, so a panel that is both frozen and locked shows the selection
        // and does not pan. A panel that is neither ignores the drag.
        if (owner.frozen) {
            SeriesChartPanel2.showSelectionAt(owner, e.getPoint());
        } else if (owner.locked) {
            SeriesChartPanel2.dragRangeAt(owner, e.getPoint());
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        // The text is written to the shared field before the two update calls run.
        owner.tooltipText = SeriesChartPanel2.hitText(owner, e.getPoint());
        SeriesChartPanel2.updateTooltipOf(owner);
        SeriesChartPanel2.updateCursorOf(owner);
    }
}

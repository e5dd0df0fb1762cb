/*
 * Press and release work on fields of the owning RangeChartPanel, which also holds the selecting
 * flag and the label this handler reads.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse buttons on the range chart (RangeChartPanel): anchors a selection or a pan where pressed and applies the selection where released. */
class RangeChartClickHandler extends MouseAdapter {
    final RangeChartPanel owner;

    RangeChartClickHandler(RangeChartPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.anchorValue = RangeChartPanel.valueAt(owner, e.getY());
        // Both fields take the pressed value on every press, whether or not a selection is under
        // way.
        owner.dragOffset = owner.anchorValue;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // A release with no selection under way changes nothing.
        if (!owner.selecting) return;
        owner.selectionLabel.setVisible(false);
        RangeChartPanel.applySelection(owner, e.getPoint());
    }
}

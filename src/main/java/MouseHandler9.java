/*
 * A press turns the Y pixel into a SeriesChartPanel2 value and starts the drag offset there. A
 * release does nothing unless the panel is frozen; in that case it hides the tooltip label and
 * commits the selection at the release point.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse buttons on the density chart (SeriesChartPanel2): anchors a selection or a pan where pressed and applies the selection where released. */
class MouseHandler9 extends MouseAdapter {
    final SeriesChartPanel2 owner;

    MouseHandler9(SeriesChartPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.dragAnchor = SeriesChartPanel2.valueAt(owner, e.getY());
        owner.dragOffset = owner.dragAnchor;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (!owner.frozen) return;
        owner.tooltipLabel.setVisible(false);
        SeriesChartPanel2.commitSelectionAt(owner, e.getPoint());
    }
}

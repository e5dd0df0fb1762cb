/*
 * The press handler shares drag state with ThresholdChart through its fields. A press records the
 * hit target, arms dragging only when something was hit, and keeps the press point. A release
 * always disarms, drops the point and refreshes the cursor, and a left double click asks the chart
 * to edit its threshold.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse clicks on the threshold chart: a press on the axis or the threshold line arms dragging, a double click opens the threshold dialog. */
class MouseHandler10 extends MouseAdapter {
    MouseHandler10(ThresholdChart owner) {
        this.owner = owner;
    }

    final ThresholdChart owner;

    @Override
    public void mousePressed(MouseEvent event) {
        owner.hoverTarget = ThresholdChart.hitTest(owner, event.getPoint());
        // The motion handler moves the threshold only while this flag is true, so a press that
        // hits nothing cannot start a drag.
        owner.armed = owner.hoverTarget != null;
        owner.lastPoint = event.getPoint();
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        if (event.getClickCount() == 2 && event.getButton() == MouseEvent.BUTTON1) {
            ThresholdChart.editThreshold(owner);
        }
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        owner.armed = false;
        owner.lastPoint = null;
        ThresholdChart.updateCursor(owner);
    }
}

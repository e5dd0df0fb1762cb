/*
 * The motion handler works with the press handler through ThresholdChart fields. Every plain move
 * reruns the hit test and refreshes the cursor, and a drag moves the threshold to the pointer's Y
 * only while a press has armed it.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** Mouse moves on the threshold chart: updates the hover target and cursor, and drags the threshold line while armed. */
class MouseMotionHandler extends MouseMotionAdapter {
    MouseMotionHandler(ThresholdChart owner) {
        this.owner = owner;
    }

    final ThresholdChart owner;

    @Override
    public void mouseMoved(MouseEvent event) {
        owner.hoverTarget = ThresholdChart.hitTest(owner, event.getPoint());
        ThresholdChart.updateCursor(owner);
    }

    @Override
    public void mouseDragged(MouseEvent event) {
        if (owner.armed) {
            ThresholdChart.applyThreshold(owner, event.getY());
            // The point is stored after the threshold is applied, so during applyThreshold
            // lastPoint still holds the previous drag or press point.
            owner.lastPoint = event.getPoint();
        }
    }
}

/*
 * A press converts its Y pixel to a value on ChartPanel4 and stores it as both anchor and drag
 * origin before the drag begins. A release always ends the drag, whatever button was used.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Starts and ends the range drag on a ChartPanel4: the press sets where the selection and the shift start. */
class MouseHandler8 extends MouseAdapter {
    final ChartPanel4 owner;

    MouseHandler8(ChartPanel4 owner) {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent event) {
        owner.anchorValue = ChartPanel4.pixelToValueOf(owner, event.getY());
        owner.dragOrigin = owner.anchorValue;
        owner.beginDrag();
    }

    public void mouseReleased(MouseEvent event) {
        owner.endDrag();
    }
}

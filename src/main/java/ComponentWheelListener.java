/*
 * Turns wheel movement on a GraphPanel3 into one pan step through the panel's static panBy: true
 * for a negative rotation (wheel turned away from the user), false otherwise, so the number of
 * notches is ignored and a zero rotation counts as false.
 */
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/** The mouse wheel on the level chart (GraphPanel3): scrolls the range up or down one tick. */
class ComponentWheelListener implements MouseWheelListener {
    final GraphPanel3 owner;

    ComponentWheelListener(GraphPanel3 owner) {
        this.owner = owner;
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent e) {
        GraphPanel3.panBy(owner, e.getWheelRotation() < 0);
    }
}

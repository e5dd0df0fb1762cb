/*
 * A negative rotation, the wheel turned away from the user, scrolls up; anything else, including
 * zero, scrolls down. The rotation's size is ignored, so each event moves one step.
 */
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/** The mouse wheel on the trace view scrolls it up or down by a tick. */
class TraceWheelListener implements MouseWheelListener {

    TraceWheelListener(TracePanel panel) {
        this.panel = panel;
    }

    final TracePanel panel;

    public void mouseWheelMoved(MouseWheelEvent event) {
        if (event.getWheelRotation() < 0) {
            TracePanel.scrollUp(panel);
        } else {
            TracePanel.scrollDown(panel);
        }
    }
}

/*
 * Motion counterpart of TraceClickHandler. A move records cursorY and hoverTarget, then refreshes
 * the pointer and tool tip. A drag extends the selection while busy or pans while frozen. Every
 * event ends with a repaint.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** Mouse moves on the trace view: the cursor line, hover target, pointer and tool tip follow the mouse; a drag widens the zoom selection or pans the view. */
class TraceMotionHandler extends MouseMotionAdapter {

    TraceMotionHandler(TracePanel panel) {
        this.panel = panel;
    }

    final TracePanel panel;

    @Override
    public void mouseMoved(MouseEvent event) {
        panel.cursorY = event.getY();
        panel.hoverTarget = TracePanel.hoverKey(panel, event.getPoint());
        TracePanel.refreshCursor(panel);
        TracePanel.refreshTooltip(panel);
        panel.repaint();
    }

    @Override
    public void mouseDragged(MouseEvent event) {
        panel.cursorY = event.getY();
        if (panel.busy) {
            TracePanel.selectTo(panel, event.getPoint());
        } else if (panel.frozen) {
            TracePanel.panTo(panel, event.getPoint());
        }
        panel.repaint();
    }
}

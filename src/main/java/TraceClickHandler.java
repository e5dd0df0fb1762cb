/*
 * Turns presses, releases and clicks on a TracePanel into calls on its static helpers, choosing by
 * the panel's busy and frozen flags. A press records the value under the pointer as dragStart when
 * busy or as dragOffset when frozen, and TraceMotionHandler's drags continue from there. A release
 * while busy hides the tool tip and zooms. Clicks are ignored in either mode.
 */
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse clicks on the trace view: a press starts the zoom selection or the grab of a pan, a release zooms to the selection; clicks on the axis, a series header or its move buttons open the settings, edit the series or move it. */
class TraceClickHandler extends MouseAdapter {

    TraceClickHandler(TracePanel panel) {
        this.panel = panel;
    }

    final TracePanel panel;

    @Override
    public void mousePressed(MouseEvent event) {
        if (panel.busy) {
            panel.dragStart = TracePanel.valueAt(panel, event.getY());
        } else if (panel.frozen) {
            panel.dragOffset = TracePanel.valueAt(panel, event.getY());
        }
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        if (panel.busy) {
            panel.tooltipLabel.setVisible(false);
            TracePanel.zoomTo(panel, event.getPoint());
        }
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        // Without headerRects there is nothing to hit-test, so the click is dropped.
        if (panel.busy || panel.frozen || panel.headerRects == null) {
            return;
        }
        Point point = event.getPoint();
        if (panel.axisBounds != null && panel.axisBounds.contains(point)) {
            TracePanel.showMenu(panel);
            return;
        }
        // headerRects, leftButtons and rightButtons are indexed in step, so both button arrays
        // must be at least as long as headerRects.
        for (int i = 0; i < panel.headerRects.length; i++) {
            if (panel.headerRects[i].contains(point)) {
                TracePanel.editSeriesOf(panel, i);
                return;
            }
            if (panel.leftButtons[i].contains(point) || panel.rightButtons[i].contains(point)) {
                // The button's target comes from hoverKey at the point, not from i; a null key
                // still ends the search, with no action taken.
                String key = TracePanel.hoverKey(panel, point);
                if (key != null) {
                    TracePanel.selectAt(panel, key);
                }
                return;
            }
        }
    }

    @Override
    public void mouseExited(MouseEvent event) {
        // -1 marks the cursor line as outside the view for the next paint.
        panel.cursorY = -1;
        panel.repaint();
    }
}

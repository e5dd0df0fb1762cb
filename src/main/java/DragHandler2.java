/*
 * Updates the panel's cursor line and hover state on every motion and repaints after each event,
 * so the chart tracks the mouse.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** Mouse moves on the main window's trace chart: the cursor line, hover target, pointer and tool tip follow the mouse; a drag widens the zoom selection or pans the view. */
class DragHandler2 extends MouseMotionAdapter {

    DragHandler2(ChartPanel2 panel) {
        this.panel = panel;
    }

    final ChartPanel2 panel;

    @Override
    public void mouseMoved(MouseEvent event) {
        // The cursor line follows the mouse on moves and drags alike.
        panel.cursorY = event.getY();
        // Set before the cursor and tool tip updates run.
        panel.hoverTarget = ChartPanel2.hoverTargetAt(panel, event.getPoint());
        ChartPanel2.updateCursorOf(panel);
        ChartPanel2.updateTooltipOf(panel);
        panel.repaint();
    }

    @Override
    public void mouseDragged(MouseEvent event) {
        panel.cursorY = event.getY();
        // Paused takes precedence over locked: when paused, a drag widens the selection; when only
        // locked, it pans; with neither set, only the cursor line moves.
        if (panel.paused) {
            ChartPanel2.updateSelectionOf(panel, event.getPoint());
        } else if (panel.locked) {
            ChartPanel2.panViewOf(panel, event.getPoint());
        }
        panel.repaint();
    }
}

/*
 * Acts on ChartPanel2's fields according to its mode. While paused, a press stores the value under
 * the mouse as dragStartValue and a release zooms to the selection. While locked, a press only
 * stores grabOffset. In neither mode a click is hit-tested against the panel's scaleBounds,
 * headerBounds, leftButtons and rightButtons.
 */
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse clicks on the main window's trace chart: a press starts the zoom selection or the grab of a pan, a release zooms to the selection; clicks on the scale, a series header or its move buttons toggle the grid, edit the series or move it. */
class ClickHandler4 extends MouseAdapter {

    ClickHandler4(ChartPanel2 panel) {
        this.panel = panel;
    }

    final ChartPanel2 panel;

    @Override
    public void mousePressed(MouseEvent event) {
        // paused is tested first, so when both flags are set only dragStartValue is stored.
        if (panel.paused) {
            panel.dragStartValue = ChartPanel2.valueAt(panel, event.getY());
        } else if (panel.locked) {
            panel.grabOffset = ChartPanel2.valueAt(panel, event.getY());
        }
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        if (panel.paused) {
            panel.hintLabel.setVisible(false);
            ChartPanel2.zoomToSelectionOf(panel, event.getPoint());
        }
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        // With headerBounds null there is nothing to hit and the click is dropped, even on the
        // scale.
        if (panel.paused || panel.locked || panel.headerBounds == null) {
            return;
        }
        Point point = event.getPoint();
        // The scale is tested before any series, so a point inside both toggles the grid.
        if (panel.scaleBounds != null && panel.scaleBounds.contains(point)) {
            ChartPanel2.toggleGridOf(panel);
            return;
        }
        // leftButtons and rightButtons are indexed in step with headerBounds and must be at least
        // as long. The first series whose area holds the point ends the loop.
        for (int i = 0; i < panel.headerBounds.length; i++) {
            if (panel.headerBounds[i].contains(point)) {
                ChartPanel2.editSeriesOf(panel, i);
                return;
            }
            if (panel.leftButtons[i].contains(point) || panel.rightButtons[i].contains(point)) {
                // A move button hit asks hoverTargetAt for a command string, and the series moves
                // only when that string is not null.
                String command = ChartPanel2.hoverTargetAt(panel, point);
                if (command != null) {
                    ChartPanel2.moveSeriesOf(panel, command);
                }
                return;
            }
        }
    }

    @Override
    public void mouseExited(MouseEvent event) {
        // Leaving the panel resets cursorY to -1 and repaints at once.
        panel.cursorY = -1;
        panel.repaint();
    }
}

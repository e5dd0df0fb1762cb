/*
 * Forwards the mouse events of one ChartPanel: a move goes to moveCursor, a press starts a drag, a
 * drag stores its end and repaints the box, a release goes to finishDrag, and leaving clears the
 * cursor row.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** The mouse of a chart panel: the cursor follows it, and a drag zooms, pans, highlights or selects a range. */
class ChartPanelMouseListener extends MouseAdapter {

    final ChartPanel panel;

    ChartPanelMouseListener(ChartPanel panel) {
        this.panel = panel;
    }

    public void mouseMoved(MouseEvent e) {
        panel.moveCursor(e.getPoint());
    }

    public void mousePressed(MouseEvent e) {
        panel.dragStart = e.getPoint();
        panel.dragEnd = null;
    }

    public void mouseDragged(MouseEvent e) {
        panel.dragEnd = e.getPoint();
        panel.repaint();
    }

    public void mouseReleased(MouseEvent e) {
        panel.finishDrag(e.getPoint());
    }

    public void mouseExited(MouseEvent e) {
        panel.mousePos = null;
        panel.repaint();
    }
}

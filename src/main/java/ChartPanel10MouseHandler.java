import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** The mouse on the graph dialog's trace chart: the cursor follows it, a drag selects or pans as the tool bar armed. */
class ChartPanel10MouseHandler extends MouseAdapter {
    final ChartPanel10 panel;

    ChartPanel10MouseHandler(ChartPanel10 panel) {
        this.panel = panel;
    }

    public void mousePressed(MouseEvent e) {
        if (panel.stopArmed || panel.pauseArmed) panel.startDrag(e.getY());
    }

    public void mouseDragged(MouseEvent e) {
        panel.drag(e.getY());
    }

    public void mouseReleased(MouseEvent e) {
        panel.endDrag(e.getY());
    }

    public void mouseMoved(MouseEvent e) {
        panel.moveCursor(e.getY());
    }
}

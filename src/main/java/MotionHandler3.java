/*
 * Routes drags on a ChartPanel5 according to its drag flags, and on plain moves keeps the panel's
 * stored mouse position current before updating hover, cursor and display.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** Mouse moves on the trace chart (ChartPanel5): the crosshair and cursor follow the mouse, a drag draws the zoom selection or pans the view. */
class MotionHandler3 extends MouseMotionAdapter {
    final ChartPanel5 owner;

    MotionHandler3(ChartPanel5 owner) {
        this.owner = owner;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        // draggingX is checked first, so if both flags are set the selection wins; with neither
        // set a drag does nothing.
        if (owner.draggingX) {
            ChartPanel5.showSelection(owner, e.getPoint());
        } else if (owner.draggingY) {
            ChartPanel5.dragTo(owner, e.getPoint());
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        // Stored before the hover and cursor updates run; repaint then redraws the panel at the
        // new position.
        owner.mouseX = e.getX();
        owner.mouseY = e.getY();
        ChartPanel5.hoverAt(owner, e.getPoint());
        ChartPanel5.refreshCursor(owner);
        owner.repaint();
    }
}

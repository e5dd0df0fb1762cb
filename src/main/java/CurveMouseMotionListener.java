/*
 * Feeds mouse motion on the curve editor to J9's static helpers, passing the owner that holds the
 * mode and the selection.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** Tracks the handle or area under the mouse on a J9 curve editor and drags the selected handle. */
class CurveMouseMotionListener extends MouseMotionAdapter {
    final J9 owner;

    CurveMouseMotionListener(J9 owner) {
        this.owner = owner;
    }

    public void mouseMoved(MouseEvent event) {
        // The mode is stored before the cursor refresh runs.
        owner.mode = J9.hitTestFor(owner, event.getPoint());
        J9.refreshCursor(owner);
    }

    public void mouseDragged(MouseEvent event) {
        // Drags with no selected handle (selectedIdx below zero) are ignored.
        if (owner.selectedIdx >= 0) {
            J9.dragHandleTo(owner, event.getPoint());
        }
    }
}

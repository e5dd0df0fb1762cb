/*
 * Routes mouse motion on the graph to static methods of GraphPanel9. A drag shows the selection
 * while the owner is paused, or drags the view while it is locked. A move stores hoverKey for the
 * point and then refreshes the tool tip and the cursor.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** Mouse moves on the position graph (GraphPanel9): the tool tip and cursor follow the mouse, a drag draws the selection or pans the view. */
class DragHandler6 extends MouseMotionAdapter {
    final GraphPanel9 owner;

    DragHandler6(GraphPanel9 owner) {
        this.owner = owner;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        // paused wins over locked. When neither is set, the drag does nothing.
        if (owner.paused) {
            GraphPanel9.showSelection(owner, e.getPoint());
        } else if (owner.locked) {
            GraphPanel9.dragTo(owner, e.getPoint());
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        // hoverKey is set before the two updates, which are called with the owner only.
        owner.hoverKey = GraphPanel9.tipAt(owner, e.getPoint());
        GraphPanel9.updateTooltip(owner);
        GraphPanel9.updateCursor(owner);
    }
}

/*
 * Each move stores the GraphPanel7 region under the pointer, which the click handler later checks,
 * then refreshes the cursor. Drags are not tracked.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** Tracks the region under the mouse on a GraphPanel7 and updates its cursor. */
class MouseMotionHandler2 extends MouseMotionAdapter {
    final GraphPanel7 owner;

    MouseMotionHandler2(GraphPanel7 owner) {
        this.owner = owner;
    }

    public void mouseMoved(MouseEvent event) {
        owner.hoveredRegion = GraphPanel7.regionOf(owner, event.getPoint());
        GraphPanel7.triggerCursorUpdate(owner);
    }
}

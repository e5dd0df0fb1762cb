/*
 * The click handler relies on the region the motion handler stores in hoveredRegion: a click acts
 * only when a region is set. Leaving the panel clears the region and refreshes the cursor.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Opens the settings of a GraphPanel7 when its axis region is clicked. */
class MouseHandler6 extends MouseAdapter {
    final GraphPanel7 owner;

    MouseHandler6(GraphPanel7 owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent event) {
        if (owner.hoveredRegion != null) {
            GraphPanel7.triggerEdit(owner);
        }
    }

    public void mouseExited(MouseEvent event) {
        owner.hoveredRegion = null;
        GraphPanel7.triggerCursorUpdate(owner);
    }
}

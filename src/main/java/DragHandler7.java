/*
 * Tracks GraphPanel5's hoverTarget on each move and uses it to drag a handle, flagging the panel
 * for a refresh after each drag step.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** Mouse motion on the results graph (GraphPanel5): the part under the mouse with its cursor and tip; a drag moves the handle under it. */
class DragHandler7 extends MouseMotionAdapter {
	final GraphPanel5 owner;

	DragHandler7(GraphPanel5 owner) {
		this.owner = owner;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		// Set only on moves. Since AWT sends drags instead of moves while a button is down, the
		// target stays fixed for the whole drag.
		owner.hoverTarget = GraphPanel5.hitTestOf(owner, e.getPoint());
		GraphPanel5.updateCursorOf(owner);
		GraphPanel5.updateTooltipOf(owner);
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		// With no target under the mouse when the drag began, nothing moves and refreshPending is
		// not set.
		if (owner.hoverTarget == null) return;
		GraphPanel5.dragHandleOf(owner, e.getPoint());
		owner.refreshPending = true;
	}
}

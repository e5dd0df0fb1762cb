/*
 * Passes every drag point to GraphPanel.dragTo and every move point to hoverAt. The handler keeps
 * no state and makes no choice, so the panel alone decides whether a drag selects, pans or moves a
 * point.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** Mouse moves on the report graph (GraphPanel): the tool tip and cursor follow the mouse; a drag selects, pans or moves a point. */
class DragHandler4 extends MouseMotionAdapter {
	final GraphPanel owner;

	DragHandler4(GraphPanel owner) {
		this.owner = owner;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		GraphPanel.dragTo(owner, e.getPoint());
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		GraphPanel.hoverAt(owner, e.getPoint());
	}
}

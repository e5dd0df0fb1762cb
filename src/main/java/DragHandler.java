/*
 * Forwards motion on the spectrum graph to GraphPanel2's static helpers, keeping the tool tip and
 * cursor current on every move.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** Mouse moves on the spectrum graph (GraphPanel2): the tool tip and cursor follow the mouse, a drag draws the selection. */
class DragHandler extends MouseMotionAdapter {
	final GraphPanel2 owner;

	DragHandler(GraphPanel2 owner) {
		this.owner = owner;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		// A drag does nothing unless the graph is selecting.
		if (owner.selecting) GraphPanel2.previewSelection(owner, e.getPoint());
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		GraphPanel2.hoverAt(owner, e.getPoint());
	}
}

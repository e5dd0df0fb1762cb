/*
 * Every motion event's point goes to RangePlotPanel: moves with a button held go to its drag
 * accessor, and plain moves go to its hover accessor, with no filtering by button here.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** Mouse moves on the range plot (RangePlotPanel): the cursor and tool tip follow the mouse; a drag zooms, pans or shapes a band. */
class MouseDragHandler extends MouseMotionAdapter {
	final RangePlotPanel owner;

	MouseDragHandler(RangePlotPanel owner) {
		this.owner = owner;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		RangePlotPanel.accessDrag(owner, e.getPoint());
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		RangePlotPanel.accessHover(owner, e.getPoint());
	}
}

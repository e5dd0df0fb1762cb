/*
 * Forwards mouse motion over one canvas to the static CanvasView handlers with the pointer
 * position: plain moves go to hoverAt, moves with a button held go to dragTo.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** Mouse motion on a CanvasView: the hovered sample while the mouse moves, the drag while a button is held. */
class CanvasViewMotionListener extends MouseMotionAdapter {
	final CanvasView canvas;

	CanvasViewMotionListener(CanvasView canvas) {
		this.canvas = canvas;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		CanvasView.hoverAt(this.canvas, e.getPoint());
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		CanvasView.dragTo(this.canvas, e.getPoint());
	}
}

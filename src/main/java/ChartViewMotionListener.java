/*
 * Forwards every mouse move or drag on a ChartView to the view's static handlers, passing the view
 * this listener was built with and the event point; it keeps no state of its own.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** Mouse motion on a ChartView: the zone under the mouse while it moves, the drag while a button is held. */
class ChartViewMotionListener extends MouseMotionAdapter {
	final ChartView owner;

	ChartViewMotionListener(ChartView owner) {
		this.owner = owner;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		ChartView.hoverAt(this.owner, e.getPoint());
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		ChartView.dragTo(this.owner, e.getPoint());
	}
}

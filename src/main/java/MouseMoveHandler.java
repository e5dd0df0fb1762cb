/*
 * Each plain mouse move goes to the panel's trackHover. Moves made with a button held are not
 * handled here.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** Mouse moves on a data chart (DataChartPanel): the tool tip and cursor show which axis is under the mouse. */
class MouseMoveHandler extends MouseMotionAdapter {
	final DataChartPanel owner;

	MouseMoveHandler(DataChartPanel owner) {
		this.owner = owner;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		DataChartPanel.trackHover(owner, e.getPoint());
	}
}

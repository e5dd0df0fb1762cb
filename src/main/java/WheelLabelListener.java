/*
 * Passes only the wheel event's point to SeriesChartPanel.wheelOf; the direction and amount of
 * rotation are dropped.
 */
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/** The mouse wheel on a SeriesChartPanel. */
class WheelLabelListener implements MouseWheelListener {
	final SeriesChartPanel owner;

	WheelLabelListener(SeriesChartPanel owner) {
		this.owner = owner;
	}

	public void mouseWheelMoved(MouseWheelEvent e) {
		SeriesChartPanel.wheelOf(owner, e.getPoint());
	}
}

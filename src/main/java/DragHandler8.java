/*
 * Forwards mouse motion to SeriesChartPanel's static methods. A move picks the zone, then updates
 * the cursor, the tip and the hover state in that order. A drag draws the selection while paused,
 * or pans while panning.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** Mouse motion on a SeriesChartPanel: the zone, cursor and tip under the mouse as it moves; the zoom box or the pan while a button is held. */
class DragHandler8 extends MouseMotionAdapter {
	final SeriesChartPanel owner;

	DragHandler8(SeriesChartPanel owner) {
		this.owner = owner;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		// cursorKind is stored before cursorOf and tooltipOf run, because both are called with the
		// owner only.
		owner.cursorKind = SeriesChartPanel.zoneOf(owner, e.getPoint());
		SeriesChartPanel.cursorOf(owner);
		SeriesChartPanel.tooltipOf(owner);
		SeriesChartPanel.hoverOf(owner, e.getPoint());
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		// paused is checked before panning, so a paused panel never pans. When neither flag is
		// set, the drag is ignored.
		if (owner.paused) {
			SeriesChartPanel.selectionOf(owner, e.getPoint());
		} else if (owner.panning) {
			SeriesChartPanel.panOf(owner, e.getPoint());
		}
	}
}

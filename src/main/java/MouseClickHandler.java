/*
 * Handles left clicks on a DataChartPanel by recomputing the hover target at the click point, then
 * opening that target's settings if one was found.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse clicks on a data chart (DataChartPanel): a click on an axis opens that axis's settings. */
class MouseClickHandler extends MouseAdapter {
	final DataChartPanel owner;

	MouseClickHandler(DataChartPanel owner) {
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Clicks of any other button are ignored.
		if (e.getButton() != MouseEvent.BUTTON1) return;
		// Recomputed at the click point rather than relying on the last mouse move, so the target
		// matches where the click landed.
		DataChartPanel.trackHover(owner, e.getPoint());
		if (owner.hoverTarget != null) DataChartPanel.openSettings(owner, owner.hoverTarget);
	}
}

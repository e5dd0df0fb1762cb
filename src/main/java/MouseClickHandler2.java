/*
 * Each button event's point is passed to static accessors on RangePlotPanel, which keep the
 * gesture's state. Press and release are always forwarded, but clicks reach the panel only for the
 * left button.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse buttons on the range plot (RangePlotPanel): anchors where pressed, zooms or adds a band where released, and edits the series or band clicked. */
class MouseClickHandler2 extends MouseAdapter {
	final RangePlotPanel owner;

	MouseClickHandler2(RangePlotPanel owner) {
		this.owner = owner;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		RangePlotPanel.accessPress(owner, e.getPoint());
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		RangePlotPanel.accessRelease(owner, e.getPoint());
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.getButton() != MouseEvent.BUTTON1) return;
		RangePlotPanel.accessClick(owner, e.getPoint());
	}
}

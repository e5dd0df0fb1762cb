/*
 * Forwards presses, releases and left-button clicks on a GraphPanel to its static pressAt,
 * releaseAt and clickAt with the event point. Clicks also carry the click count, so single and
 * double clicks reach the same handler.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse buttons on the report graph (GraphPanel): anchors where pressed, commits a selection or a moved point where released, and handles clicks. */
class ClickHandler5 extends MouseAdapter {
	final GraphPanel owner;

	ClickHandler5(GraphPanel owner) {
		this.owner = owner;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		GraphPanel.pressAt(owner, e.getPoint());
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		GraphPanel.releaseAt(owner, e.getPoint());
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.getButton() != MouseEvent.BUTTON1) return;
		GraphPanel.clickAt(owner, e.getPoint(), e.getClickCount());
	}
}

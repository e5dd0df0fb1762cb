/*
 * Mouse listener for GraphPanel2. It records a drag anchor on every press, finishes a selection on
 * release, and passes plain left clicks to clickAt.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse buttons on the spectrum graph (GraphPanel2): anchors a selection where pressed, applies it where released, and opens the settings its title, axis and right title stand for. */
class PressHandler extends MouseAdapter {
	final GraphPanel2 owner;

	PressHandler(GraphPanel2 owner) {
		this.owner = owner;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// The anchor is recorded on every press, as the value at the pointer's y, even when no
		// selection follows.
		owner.dragAnchor = GraphPanel2.valueAt(owner, e.getY());
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (!owner.selecting) return;
		// The selection label is hidden before finishSelection runs; a release outside a selection
		// leaves the label as it is.
		owner.selectionLabel.setVisible(false);
		GraphPanel2.finishSelection(owner, e.getPoint());
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Clicks made during a selection, and clicks with any button other than the left one, are
		// ignored.
		if (owner.selecting || e.getButton() != MouseEvent.BUTTON1) return;
		GraphPanel2.clickAt(owner, e.getPoint());
	}
}

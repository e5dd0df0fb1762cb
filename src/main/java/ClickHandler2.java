/*
 * Routes clicks and releases on a GraphPanel5 to its static helpers. Only left-button clicks pass
 * on, together with their click count.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Clicks on the results graph (GraphPanel5): a new entry, an entry's close, stop or editor; a released drag commits the entries. */
class ClickHandler2 extends MouseAdapter {
	final GraphPanel5 owner;

	ClickHandler2(GraphPanel5 owner) {
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.getButton() != MouseEvent.BUTTON1) return;
		GraphPanel5.clickAt(owner, e.getPoint(), e.getClickCount());
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		// A release does nothing unless refreshPending is set; otherwise clearDirtyOf and then
		// commitEntriesOf run, in that order.
		if (!owner.refreshPending) return;
		GraphPanel5.clearDirtyOf(owner);
		GraphPanel5.commitEntriesOf(owner);
	}
}

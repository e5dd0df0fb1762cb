/*
 * Keeps its Flags host; every event posts a fresh DeferredRunner3 around this action with
 * invokeLater, and getHost returns the stored host.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the spectrum window: edits the options of the document, later on the event thread. */
class EdtPostAction15 extends AbstractAction {
	final Flags host;

	EdtPostAction15(Flags host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunner3(this));
	}

	static Flags getHost(EdtPostAction15 action) {
		return action.host;
	}
}

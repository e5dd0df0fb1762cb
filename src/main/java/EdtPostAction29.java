/*
 * Keeps its Flags host; each event only queues a new ApplyTask3 around this action with
 * invokeLater, and getHost returns it.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the spectrum window: shows the document again, later on the event thread. */
class EdtPostAction29 extends AbstractAction {
	final Flags host;

	EdtPostAction29(Flags host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new ApplyTask3(this));
	}

	static Flags getHost(EdtPostAction29 action) {
		return action.host;
	}
}

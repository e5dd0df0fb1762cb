/*
 * Keeps the menu bar; each event queues a fresh CloseTask4 built on this action through
 * invokeLater, and getHost returns the stored bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: closes the window, later on the event thread. */
class EdtPostAction30 extends AbstractAction {
	final EditorMenuBar host;

	EdtPostAction30(EditorMenuBar host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new CloseTask4(this));
	}

	static EditorMenuBar getHost(EdtPostAction30 action) {
		return action.host;
	}
}

/*
 * Holds the menu bar; each event posts a new SyncTask4 around this action through invokeLater,
 * returning at once, and getHost returns the bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: lays the rows out again, later on the event thread. */
class EdtPostAction26 extends AbstractAction {
	final EditorMenuBar host;

	EdtPostAction26(EditorMenuBar host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new SyncTask4(this));
	}

	static EditorMenuBar getHost(EdtPostAction26 action) {
		return action.host;
	}
}

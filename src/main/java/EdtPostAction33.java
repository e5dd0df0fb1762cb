/*
 * Holds its ActionHost; every event posts a new UpdateTask4 around this action with invokeLater,
 * returning at once, and getHost gives the host back.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the main window: updates the status bar, later on the event thread. */
class EdtPostAction33 extends AbstractAction {
	final ActionHost host;

	EdtPostAction33(ActionHost host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new UpdateTask4(this));
	}

	static ActionHost getHost(EdtPostAction33 action) {
		return action.host;
	}
}

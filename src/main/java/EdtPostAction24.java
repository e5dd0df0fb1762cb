/*
 * Holds the menu bar; each event only posts a new ReloadTask5 wrapping this action with
 * invokeLater, and getHost hands the bar back.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: rebuilds the chart data, later on the event thread. */
class EdtPostAction24 extends AbstractAction {
	final EditorMenuBar host;

	EdtPostAction24(EditorMenuBar host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new ReloadTask5(this));
	}

	static EditorMenuBar getHost(EdtPostAction24 action) {
		return action.host;
	}
}

/*
 * Holds the menu bar; each event posts a fresh RedrawTask3 built on this action through
 * invokeLater, and getHost returns the bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the chart editor window: repaints the window, later on the event thread. */
class EdtPostAction28 extends AbstractAction {
	final EditorMenuBar host;

	EdtPostAction28(EditorMenuBar host) {
		super();
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new RedrawTask3(this));
	}

	static EditorMenuBar getHost(EdtPostAction28 action) {
		return action.host;
	}
}

/*
 * Defers its work by queuing a WarmupTask, built with this action, on the Swing event queue.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the solver window: edits the defaults, later on the event thread. */
class CloseAction7 extends AbstractAction {
	final MainMenuBar5 window;

	CloseAction7(MainMenuBar5 window) {
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new WarmupTask(this));
	}

	/**
	 * Static accessor the queued task uses to reach the MainMenuBar5.
	 */
	static MainMenuBar5 getOwner(CloseAction7 action) {
		return action.window;
	}
}

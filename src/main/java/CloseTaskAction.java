/*
 * Queues a ClearTask3 built from this action on the event dispatch thread and returns at once;
 * getWindow gives code holding the action its MainMenuBar5.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class CloseTaskAction extends AbstractAction {
	final MainMenuBar5 window;

	CloseTaskAction(MainMenuBar5 window) {
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new ClearTask3(this));
	}

	static MainMenuBar5 getWindow(CloseTaskAction action) {
		return action.window;
	}
}

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Queues a SyncTask2 built from this action on the event dispatch thread and returns at once;
 * getWindow gives that holder access to the MainMenuBar5.
 */
class SaveTaskAction extends AbstractAction {
	final MainMenuBar5 window;

	SaveTaskAction(MainMenuBar5 window) {
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new SyncTask2(this));
	}

	static MainMenuBar5 getWindow(SaveTaskAction action) {
		return action.window;
	}
}

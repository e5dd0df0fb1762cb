import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Queues a DrainTask built from this action on the event dispatch thread and returns at once;
 * getWindow gives that holder access to the MainMenuBar5.
 */
class ReloadTaskAction extends AbstractAction {
	final MainMenuBar5 window;

	ReloadTaskAction(MainMenuBar5 window) {
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DrainTask(this));
	}

	static MainMenuBar5 getWindow(ReloadTaskAction action) {
		return action.window;
	}
}

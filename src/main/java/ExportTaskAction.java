/*
 * Queues a NotifyTask built from this action for later running on the event dispatch thread;
 * getWindow hands its MainMenuBar5 to code holding the action.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ExportTaskAction extends AbstractAction {
	final MainMenuBar5 window;

	ExportTaskAction(MainMenuBar5 window) {
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new NotifyTask(this));
	}

	static MainMenuBar5 getWindow(ExportTaskAction action) {
		return action.window;
	}
}

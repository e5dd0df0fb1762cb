/*
 * Defers a CommitTask built from this action to the event dispatch thread and returns immediately;
 * getWindow exposes the stored MainMenuBar5.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ImportTaskAction extends AbstractAction {
	final MainMenuBar5 window;

	ImportTaskAction(MainMenuBar5 window) {
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new CommitTask(this));
	}

	static MainMenuBar5 getWindow(ImportTaskAction action) {
		return action.window;
	}
}

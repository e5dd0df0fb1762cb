/*
 * Queues an UpdateTask3 built from this action on the event dispatch thread and returns at once;
 * getWindow gives that holder access to the MainMenuBar5.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class UndoTaskAction extends AbstractAction {
	final MainMenuBar5 window;

	UndoTaskAction(MainMenuBar5 window) {
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new UpdateTask3(this));
	}

	static MainMenuBar5 getWindow(UndoTaskAction action) {
		return action.window;
	}
}

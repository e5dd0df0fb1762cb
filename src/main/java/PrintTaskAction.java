import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Queues a LogTask built from this action on the event dispatch thread and returns at once;
 * getWindow gives that holder access to the MainMenuBar5.
 */
class PrintTaskAction extends AbstractAction {
	final MainMenuBar5 window;

	PrintTaskAction(MainMenuBar5 window) {
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new LogTask(this));
	}

	static MainMenuBar5 getWindow(PrintTaskAction action) {
		return action.window;
	}
}

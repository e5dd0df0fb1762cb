import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Queues a ResumeTask built from this action on the event dispatch thread and returns at once;
 * getWindow gives that holder access to the MainMenuBar5.
 */
class PageTaskAction extends AbstractAction {
	final MainMenuBar5 window;

	PageTaskAction(MainMenuBar5 window) {
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new ResumeTask(this));
	}

	static MainMenuBar5 getWindow(PageTaskAction action) {
		return action.window;
	}
}

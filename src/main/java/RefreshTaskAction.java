import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Queues a RetryTask built from this action to run after pending events on the event dispatch
 * thread; getWindow returns the stored MainMenuBar5.
 */
class RefreshTaskAction extends AbstractAction {
	final MainMenuBar5 window;

	RefreshTaskAction(MainMenuBar5 window) {
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new RetryTask(this));
	}

	static MainMenuBar5 getWindow(RefreshTaskAction action) {
		return action.window;
	}
}

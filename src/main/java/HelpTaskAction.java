/*
 * Defers a FinishTask built from this action to the event dispatch thread and returns immediately;
 * getWindow exposes the stored MainMenuBar5.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class HelpTaskAction extends AbstractAction {
	final MainMenuBar5 window;

	HelpTaskAction(MainMenuBar5 window) {
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new FinishTask(this));
	}

	static MainMenuBar5 getWindow(HelpTaskAction action) {
		return action.window;
	}
}

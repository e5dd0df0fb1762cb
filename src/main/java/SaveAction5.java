/*
 * Menu action that defers its work: each firing queues a new RefreshTask3, built with this action,
 * on the Swing event queue, and getTarget gives back the menu bar.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the solver window: saves the document, later on the event thread. */
class SaveAction5 extends AbstractAction {
	final MainMenuBar5 window;

	SaveAction5(MainMenuBar5 window) {
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new RefreshTask3(this));
	}

	static MainMenuBar5 getTarget(SaveAction5 action) {
		return action.window;
	}
}

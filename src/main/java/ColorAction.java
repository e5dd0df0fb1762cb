/*
 * Swing action for a MainMenuBar5 that does not act at once: each firing queues a new PauseTask2,
 * given this action, on the event thread, and the static getOwner lets that task reach the window.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the solver window: edits the style, later on the event thread. */
class ColorAction extends AbstractAction {
	final MainMenuBar5 window;

	ColorAction(MainMenuBar5 window) {
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new PauseTask2(this));
	}

	static MainMenuBar5 getOwner(ColorAction action) {
		return action.window;
	}
}

/*
 * A click does no work at once. It queues an InitTask built with this action on the event thread,
 * and the static getOwner exposes the window outside the class.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the solver window: edits the run settings, later on the event thread. */
class HandlerHolder extends AbstractAction {
	final MainMenuBar5 window;

	HandlerHolder(MainMenuBar5 window) {
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new InitTask(this));
	}

	static MainMenuBar5 getOwner(HandlerHolder action) {
		return action.window;
	}
}

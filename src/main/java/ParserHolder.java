/*
 * Menu action that queues a BindTask for itself with invokeLater. The task reaches the
 * MainMenuBar5 through getOwner, so the switch happens after the current event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the solver window: switches snapping on or off, later on the event thread. */
class ParserHolder extends AbstractAction {
	final MainMenuBar5 window;

	ParserHolder(MainMenuBar5 window) {
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new BindTask(this));
	}

	static MainMenuBar5 getOwner(ParserHolder action) {
		return action.window;
	}
}

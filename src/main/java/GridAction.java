/*
 * A click does no work at once. It queues an OpenTask built with this action on the event thread,
 * and the static getOwner exposes the window outside the class.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the solver window: shows or hides the grid, later on the event thread. */
class GridAction extends AbstractAction {
	final MainMenuBar5 window;

	GridAction(MainMenuBar5 window) {
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new OpenTask(this));
	}

	static MainMenuBar5 getOwner(GridAction action) {
		return action.window;
	}
}

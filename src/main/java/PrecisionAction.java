/*
 * Action that passes each activation, with the menu bar it was built with, to the static
 * MainMenuBar5.performToggleFlagF.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the solver window: switches the second display flag. */
class PrecisionAction extends AbstractAction {
	final MainMenuBar5 window;

	PrecisionAction(MainMenuBar5 window) {
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		MainMenuBar5.performToggleFlagF(window);
	}
}

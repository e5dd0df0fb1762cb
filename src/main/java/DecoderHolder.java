/*
 * Defers the menu command with invokeLater, so ExportTask3 runs only after the current event has
 * been handled.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/** Menu action of the solver window: shows or hides the labels, later on the event thread. */
class DecoderHolder extends AbstractAction {
	final MainMenuBar5 window;

	DecoderHolder(MainMenuBar5 window) {
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new ExportTask3(this));
	}

	/**
	 * Static accessor that gives a task holding this action the window.
	 */
	static MainMenuBar5 getOwner(DecoderHolder action) {
		return action.window;
	}
}

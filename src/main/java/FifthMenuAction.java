/*
 * Each firing calls saveAsWithStats on the MainMenuBar3 given at construction; the event's source
 * and command are not read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the plot window: exports the data with its statistics. */
class FifthMenuAction extends AbstractAction {
	final MainMenuBar3 menuBar;

	FifthMenuAction(MainMenuBar3 menuBar) {
		this.menuBar = menuBar;
	}

	public void actionPerformed(ActionEvent e) {
		menuBar.saveAsWithStats();
	}
}

/*
 * Each firing calls closeWindow on the MainMenuBar3 given at construction; nothing in the event is
 * read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the plot window: closes the window. */
class FirstMenuAction extends AbstractAction {
	final MainMenuBar3 menuBar;

	FirstMenuAction(MainMenuBar3 menuBar) {
		this.menuBar = menuBar;
	}

	public void actionPerformed(ActionEvent e) {
		menuBar.closeWindow();
	}
}

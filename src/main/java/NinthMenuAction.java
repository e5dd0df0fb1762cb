/*
 * Each selection calls MainMenuBar3's static runShowAbout for the menu bar the action was built
 * with, ignoring the event itself.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the plot window: shows the about box. */
class NinthMenuAction extends AbstractAction {
	final MainMenuBar3 menuBar;

	NinthMenuAction(MainMenuBar3 menuBar) {
		this.menuBar = menuBar;
	}

	public void actionPerformed(ActionEvent e) {
		MainMenuBar3.runShowAbout(menuBar);
	}
}

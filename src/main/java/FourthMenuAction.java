/*
 * A click calls the static MainMenuBar3.runSaveAs with the menu bar given at construction, which
 * carries out the export.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the plot window: exports the data to a file. */
class FourthMenuAction extends AbstractAction {
	final MainMenuBar3 menuBar;

	FourthMenuAction(MainMenuBar3 menuBar) {
		this.menuBar = menuBar;
	}

	public void actionPerformed(ActionEvent e) {
		MainMenuBar3.runSaveAs(menuBar);
	}
}

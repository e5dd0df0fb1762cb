/*
 * Opens the file named by AppConfig.country through runOpenLink, but only when FileUtils reports
 * that it exists.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the plot window: opens the help file. */
class ProcessOwnerS extends AbstractAction {
	final MainMenuBar3 menuBar;

	ProcessOwnerS(MainMenuBar3 menuBar) {
		this.menuBar = menuBar;
	}

	public void actionPerformed(ActionEvent e) {
		// A missing file makes the action do nothing, with no message shown.
		if (FileUtils.fileExists(AppConfig.country)) {
			MainMenuBar3.runOpenLink(menuBar, AppConfig.country);
		}
	}
}

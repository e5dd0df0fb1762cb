/*
 * Swing action that reads the text of the check box menu item that fired it and passes that text,
 * with the menu bar, to MainMenuBar3.runSelectResolution.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;

/** Menu action of the plot window: gives the window the size that the chosen item names. */
class ResolutionAction extends AbstractAction {
	final MainMenuBar3 menuBar;

	ResolutionAction(MainMenuBar3 menuBar) {
		this.menuBar = menuBar;
	}

	public void actionPerformed(ActionEvent e) {
		// Any other kind of event source makes this cast throw ClassCastException.
		JCheckBoxMenuItem item = (JCheckBoxMenuItem) e.getSource();
		MainMenuBar3.runSelectResolution(menuBar, item.getText());
	}
}

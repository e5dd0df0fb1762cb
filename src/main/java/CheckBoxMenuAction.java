/*
 * Passes the text of the check-box menu item that fired to MainMenuBar5.performSelectSize; an item
 * with null text is ignored.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;

class CheckBoxMenuAction extends AbstractAction {
	final MainMenuBar5 window;

	CheckBoxMenuAction(MainMenuBar5 window) {
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The cast throws ClassCastException if this action is fired by anything other than a
		// JCheckBoxMenuItem.
		JCheckBoxMenuItem m = (JCheckBoxMenuItem)e.getSource();
		String selectedSize = m.getText();
		if (selectedSize != null) MainMenuBar5.performSelectSize(window, selectedSize);
	}
}

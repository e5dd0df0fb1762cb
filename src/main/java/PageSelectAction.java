/*
 * Action that passes each activation, with the host it was built with, to the static
 * ActionHost.selectPages, which does the selecting and showing.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the main window: shows the series chosen from data files as groups. */
class PageSelectAction extends AbstractAction {
	final ActionHost owner;

	PageSelectAction(ActionHost owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		ActionHost.selectPages(owner);
	}
}

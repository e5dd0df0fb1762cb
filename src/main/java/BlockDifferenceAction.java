/*
 * Stateless apart from its host: each firing hands that host to the static
 * ActionHost.differenceFiles.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the main window: writes the row differences of two data files. */
class BlockDifferenceAction extends AbstractAction {
	final ActionHost owner;

	BlockDifferenceAction(ActionHost owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		ActionHost.differenceFiles(owner);
	}
}

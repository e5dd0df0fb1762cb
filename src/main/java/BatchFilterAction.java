/*
 * Stateless apart from its host: each firing hands that host to the static ActionHost.filterFile.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the main window: runs a data file through the selected entry's filter chain. */
class BatchFilterAction extends AbstractAction {
	final ActionHost owner;

	BatchFilterAction(ActionHost owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		ActionHost.filterFile(owner);
	}
}

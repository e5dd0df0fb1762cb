/*
 * Swing action holding one ActionHost; each firing passes that host to ActionHost's static
 * importColumns, which does the work.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the main window: reads a text file's columns into a data entry. */
class ColumnsImportAction extends AbstractAction {
	final ActionHost owner;

	ColumnsImportAction(ActionHost owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		ActionHost.importColumns(owner);
	}
}

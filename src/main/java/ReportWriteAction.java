/*
 * Swing action that passes every activation to ActionHost.writeReport with the host it was created
 * for.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the main window: writes and shows the document's report. */
class ReportWriteAction extends AbstractAction {
	final ActionHost owner;

	ReportWriteAction(ActionHost owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		ActionHost.writeReport(owner);
	}
}

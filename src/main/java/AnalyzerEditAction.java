/*
 * Stateless apart from its host: each firing hands that host to the static
 * ActionHost.editAnalyzer.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the main window: edits the settings of the document's analyzer. */
class AnalyzerEditAction extends AbstractAction {
	final ActionHost owner;

	AnalyzerEditAction(ActionHost owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		ActionHost.editAnalyzer(owner);
	}
}

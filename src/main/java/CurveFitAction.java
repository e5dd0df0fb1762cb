import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the main window: fits the selected entry against another. */
class CurveFitAction extends AbstractAction {
	final ActionHost owner;

	CurveFitAction(ActionHost owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		ActionHost.fitEntry(owner);
	}
}

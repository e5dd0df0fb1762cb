/*
 * Swing action that hands every activation to ActionHost.resampleFile with the stored host.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the main window: resamples a data file. */
class ResampleAction extends AbstractAction {
	final ActionHost owner;

	ResampleAction(ActionHost owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		ActionHost.resampleFile(owner);
	}
}

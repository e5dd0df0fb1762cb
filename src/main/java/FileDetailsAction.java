/*
 * Each firing passes the host given at construction to the static ActionHost.showFileDetails; the
 * event's source and command are ignored.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the main window: shows the details of a data file in the channel's detail window. */
class FileDetailsAction extends AbstractAction {
	final ActionHost owner;

	FileDetailsAction(ActionHost owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		ActionHost.showFileDetails(owner);
	}
}

/*
 * The press is handled entirely by the command handler's showProgressDialog. The action keeps only
 * that handler and passes nothing from the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The drawing tool bar's button that removes all drawings, once confirmed. */
class NinthAction extends AbstractAction {
	final CommandHandler commandHandler;

	NinthAction(CommandHandler commandHandler) {
		this.commandHandler = commandHandler;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		commandHandler.showProgressDialog();
	}
}

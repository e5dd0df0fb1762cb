/*
 * Hands every firing to the static CommandHandler.toggleFromAction with the handler given at
 * construction; nothing in the event itself is read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The drawing tool bar's switch that hides and shows the drawings. */
class EighthAction extends AbstractAction {
	final CommandHandler commandHandler;

	EighthAction(CommandHandler commandHandler) {
		this.commandHandler = commandHandler;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		CommandHandler.toggleFromAction(commandHandler);
	}
}

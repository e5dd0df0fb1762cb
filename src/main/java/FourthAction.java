/*
 * A click calls the static CommandHandler.selectFourthTool with the handler given at construction.
 * The event is not read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The fourth drawing tool of the tool bar. */
class FourthAction extends AbstractAction {
	final CommandHandler commandHandler;

	FourthAction(CommandHandler commandHandler) {
		this.commandHandler = commandHandler;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		CommandHandler.selectFourthTool(commandHandler);
	}
}

/*
 * Each firing calls the static CommandHandler.selectFifthTool with the handler given at
 * construction; the event itself is ignored.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The fifth drawing tool of the tool bar. */
class FifthAction extends AbstractAction {
	final CommandHandler commandHandler;

	FifthAction(CommandHandler commandHandler) {
		this.commandHandler = commandHandler;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		CommandHandler.selectFifthTool(commandHandler);
	}
}

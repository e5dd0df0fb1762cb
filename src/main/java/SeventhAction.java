/*
 * Swing action that, whenever it fires, passes its stored command handler to the static
 * CommandHandler.selectSeventhTool and ignores the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The seventh drawing tool of the tool bar. */
class SeventhAction extends AbstractAction {
	final CommandHandler commandHandler;

	SeventhAction(CommandHandler commandHandler) {
		this.commandHandler = commandHandler;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		CommandHandler.selectSeventhTool(commandHandler);
	}
}

/*
 * Swing action that, on each activation, passes its command handler to the static
 * CommandHandler.selectSixthTool without reading the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The sixth drawing tool of the tool bar. */
class SixthAction extends AbstractAction {
	final CommandHandler commandHandler;

	SixthAction(CommandHandler commandHandler) {
		this.commandHandler = commandHandler;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		CommandHandler.selectSixthTool(commandHandler);
	}
}

/*
 * Forwards each action event to the static CommandHandler.selectThirdTool with the handler given
 * at construction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The third drawing tool of the tool bar. */
class ThirdAction extends AbstractAction {
	final CommandHandler commandHandler;

	ThirdAction(CommandHandler commandHandler) {
		this.commandHandler = commandHandler;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		CommandHandler.selectThirdTool(commandHandler);
	}
}

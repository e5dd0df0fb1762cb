/*
 * Forwards each action event to the CommandHandler's applyState with one fixed interned command
 * name; nothing from the event itself is read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AltCommandAction extends AbstractAction {
	final CommandHandler commandHandler;
	private static final String commandName = "".intern();

	AltCommandAction(CommandHandler commandHandler) {
		this.commandHandler = commandHandler;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		commandHandler.applyState(commandName);
	}
}

/*
 * Passes one fixed interned command name to the Editor's stepSecond on each action event, ignoring
 * the event's contents.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EditorCommandAction extends AbstractAction {
	final Editor editor;
	private static final String commandName = "".intern();

	EditorCommandAction(Editor editor) {
		this.editor = editor;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		editor.stepSecond(commandName);
	}
}

/*
 * Calls pickTertiaryColor on the Editor each time the action fires, without reading the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EditorRunAction extends AbstractAction {
	final Editor editor;

	EditorRunAction(Editor editor) {
		this.editor = editor;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		editor.pickTertiaryColor();
	}
}

/*
 * Calls the ValueEditorPanel owner's commitTextValue when Enter is pressed and ignores every other
 * key.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyPressListener extends KeyAdapter {
/** Owner panel */
final ValueEditorPanel owner;
EnterKeyPressListener(ValueEditorPanel owner) { this.owner = owner; }
@Override public void keyPressed(KeyEvent e) {
	if (e.getKeyCode() == KeyEvent.VK_ENTER) owner.commitTextValue();
}
}

/*
 * Colours a numeric JTextField of a ControlPanel6: yellow after typing, red whenever
 * SettingsUtil.isValidNumber rejects its text, and releasing Enter applies valid text.
 */
import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

class ValidatingFieldListenerI extends KeyAdapter {
/** Owner panel */
final ControlPanel6 owner;
ValidatingFieldListenerI(ControlPanel6 owner) { this.owner = owner; }
@Override public void keyReleased(KeyEvent e) {
	if (e.getKeyCode() == KeyEvent.VK_ENTER) {
		JTextField t = (JTextField) e.getSource();
		// Setting white first clears the typing yellow, so valid text ends white; invalid text
		// turns red and skips applyValueField.
		t.setBackground(Color.WHITE);
		if (!SettingsUtil.isValidNumber(t.getText())) t.setBackground(Color.RED);
		else owner.applyValueField();
	}
}
@Override public void keyTyped(KeyEvent e) {
	if (e.getKeyCode() == KeyEvent.VK_ENTER) return;
	JTextField t = (JTextField) e.getSource();
	t.setBackground(Color.YELLOW);
	if (!SettingsUtil.isValidNumber(t.getText())) t.setBackground(Color.RED);
}
}

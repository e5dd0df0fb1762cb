import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

class FieldValidationListener implements KeyListener {
	final ListPanel2 owner;

	FieldValidationListener(ListPanel2 p) {
		this.owner = p;
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e)
	{
		// Only keys that type into the field, once it holds the new text
		if (e.getKeyChar() == KeyEvent.CHAR_UNDEFINED) return;
		JTextField tb = (JTextField)e.getSource();

		// No changes to empty fields
		tb.setForeground(Color.BLACK);
		if (tb.getText().equals("")) {
			return;
		}

		// Mark invalid numbers in red
		if (!SettingsUtil.isNumber(tb.getText())) {
			tb.setForeground(Color.RED);
		}
		// Mark as modified and refresh
		this.owner.host.dirty = true;
		this.owner.host.topBar.updateIcons();
	}
}

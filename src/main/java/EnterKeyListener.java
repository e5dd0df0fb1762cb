/*
 * Calls commitValue on the StepperPanel when Enter is pressed; other keys and key events fall
 * through to KeyAdapter's empty handlers.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyListener extends KeyAdapter {
	final StepperPanel keyTarget;

	EnterKeyListener(StepperPanel keyTarget) {
		this.keyTarget = keyTarget;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			keyTarget.commitValue();
		}
	}
}

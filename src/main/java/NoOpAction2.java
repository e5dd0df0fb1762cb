import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NoOpAction2 extends AbstractAction {
	final ButtonPanel buttonPanel;

	NoOpAction2(ButtonPanel buttonPanel) {
		this.buttonPanel = buttonPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}
}

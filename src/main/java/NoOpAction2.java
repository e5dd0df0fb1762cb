/*
 * Keeps a FooterPanel reference, but firing this action does nothing because actionPerformed is
 * empty.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NoOpAction2 extends AbstractAction {
	final FooterPanel buttonPanel;

	NoOpAction2(FooterPanel buttonPanel) {
		this.buttonPanel = buttonPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}
}

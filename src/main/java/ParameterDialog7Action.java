import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** OK or cancel button of the band editor (ParameterDialog7): closes it, accepted or not. */
class ParameterDialog7Action extends AbstractAction {
	final ParameterDialog7 dialog;
	final boolean accept;

	ParameterDialog7Action(ParameterDialog7 dialog, boolean accept) {
		this.dialog = dialog;
		this.accept = accept;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.accepted = accept;
		dialog.dispose();
	}
}

/*
 * Action listener that passes every event it receives, unchanged, to onCheckBoxChanged of its
 * OptionsDialog2.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The check box row of OptionsDialog2: passes its changes to the dialog, which enables the row it governs. */
class RowActionListener implements ActionListener {
	final OptionsDialog2 dialog;

	RowActionListener(OptionsDialog2 dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.onCheckBoxChanged(e);
	}
}

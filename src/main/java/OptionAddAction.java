/*
 * Calls handleAdd on the ProjectTreePanel and then hides its popupMenu; an exception from
 * handleAdd leaves the menu shown.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OptionAddAction extends AbstractAction {
	final ProjectTreePanel optionsDialog;

	OptionAddAction(ProjectTreePanel optionsDialog) {
		this.optionsDialog = optionsDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		optionsDialog.handleAdd();
		optionsDialog.popupMenu.setVisible(false);
	}
}

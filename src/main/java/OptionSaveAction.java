import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OptionSaveAction extends AbstractAction {
	final ProjectTreePanel optionsDialog;

	OptionSaveAction(ProjectTreePanel optionsDialog) {
		this.optionsDialog = optionsDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		optionsDialog.handleSave();
		optionsDialog.popupMenu.setVisible(false);
	}
}

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Runs ProjectTreePanel.invokePaste on its panel, then hides the popupMenu; the menu is hidden
 * only after that call returns normally.
 */
class OptionRenameAction extends AbstractAction {
	final ProjectTreePanel optionsDialog;

	OptionRenameAction(ProjectTreePanel optionsDialog) {
		this.optionsDialog = optionsDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ProjectTreePanel.invokePaste(optionsDialog);
		optionsDialog.popupMenu.setVisible(false);
	}
}

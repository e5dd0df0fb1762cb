import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Runs ProjectTreePanel.invokeCopy on its panel, then hides the popupMenu; the menu is hidden only
 * after that call returns normally.
 */
class OptionDisableAction extends AbstractAction {
	final ProjectTreePanel optionsDialog;

	OptionDisableAction(ProjectTreePanel optionsDialog) {
		this.optionsDialog = optionsDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ProjectTreePanel.invokeCopy(optionsDialog);
		optionsDialog.popupMenu.setVisible(false);
	}
}

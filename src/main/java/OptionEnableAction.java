import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Runs ProjectTreePanel.invokeMoveDown on its panel, then hides the popupMenu; the menu is hidden
 * only after that call returns normally.
 */
class OptionEnableAction extends AbstractAction {
	final ProjectTreePanel optionsDialog;

	OptionEnableAction(ProjectTreePanel optionsDialog) {
		this.optionsDialog = optionsDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ProjectTreePanel.invokeMoveDown(optionsDialog);
		optionsDialog.popupMenu.setVisible(false);
	}
}

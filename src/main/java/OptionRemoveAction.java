import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Runs ProjectTreePanel.invokeRename on its panel, then hides the popupMenu; the menu is hidden
 * only after that call returns normally.
 */
class OptionRemoveAction extends AbstractAction {
	final ProjectTreePanel optionsDialog;

	OptionRemoveAction(ProjectTreePanel optionsDialog) {
		this.optionsDialog = optionsDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ProjectTreePanel.invokeRename(optionsDialog);
		optionsDialog.popupMenu.setVisible(false);
	}
}

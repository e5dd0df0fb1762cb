import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Runs ProjectTreePanel.invokeRefresh on its panel, then hides the popupMenu; the menu is hidden
 * only after that call returns normally.
 */
class OptionImportAction extends AbstractAction {
	final ProjectTreePanel optionsDialog;

	OptionImportAction(ProjectTreePanel optionsDialog) {
		this.optionsDialog = optionsDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ProjectTreePanel.invokeRefresh(optionsDialog);
		optionsDialog.popupMenu.setVisible(false);
	}
}

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Runs ProjectTreePanel.invokeExport on its panel, then hides the popupMenu; the menu is hidden
 * only after that call returns normally.
 */
class OptionApplyAllAction extends AbstractAction {
	final ProjectTreePanel optionsDialog;

	OptionApplyAllAction(ProjectTreePanel optionsDialog) {
		this.optionsDialog = optionsDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ProjectTreePanel.invokeExport(optionsDialog);
		optionsDialog.popupMenu.setVisible(false);
	}
}

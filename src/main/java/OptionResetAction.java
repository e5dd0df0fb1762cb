import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Runs ProjectTreePanel.invokeImport on its panel, then hides the popupMenu; the menu is hidden
 * only after that call returns normally.
 */
class OptionResetAction extends AbstractAction {
	final ProjectTreePanel optionsDialog;

	OptionResetAction(ProjectTreePanel optionsDialog) {
		this.optionsDialog = optionsDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ProjectTreePanel.invokeImport(optionsDialog);
		optionsDialog.popupMenu.setVisible(false);
	}
}

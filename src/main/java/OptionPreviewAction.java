import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Runs ProjectTreePanel.invokeProperties on its panel, then hides the popupMenu; the menu is
 * hidden only after that call returns normally.
 */
class OptionPreviewAction extends AbstractAction {
	final ProjectTreePanel optionsDialog;

	OptionPreviewAction(ProjectTreePanel optionsDialog) {
		this.optionsDialog = optionsDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ProjectTreePanel.invokeProperties(optionsDialog);
		optionsDialog.popupMenu.setVisible(false);
	}
}

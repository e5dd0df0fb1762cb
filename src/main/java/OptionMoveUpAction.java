import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Runs ProjectTreePanel.invokeDelete on its panel, then hides the popupMenu; the menu is hidden
 * only after that call returns normally.
 */
class OptionMoveUpAction extends AbstractAction {
	final ProjectTreePanel optionsDialog;

	OptionMoveUpAction(ProjectTreePanel optionsDialog) {
		this.optionsDialog = optionsDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ProjectTreePanel.invokeDelete(optionsDialog);
		optionsDialog.popupMenu.setVisible(false);
	}
}

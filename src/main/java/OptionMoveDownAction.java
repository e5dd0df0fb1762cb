import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Runs ProjectTreePanel.invokeMoveUp on its panel, then hides the popupMenu; the menu is hidden
 * only after that call returns normally.
 */
class OptionMoveDownAction extends AbstractAction {
	final ProjectTreePanel optionsDialog;

	OptionMoveDownAction(ProjectTreePanel optionsDialog) {
		this.optionsDialog = optionsDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ProjectTreePanel.invokeMoveUp(optionsDialog);
		optionsDialog.popupMenu.setVisible(false);
	}
}

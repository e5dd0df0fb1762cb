import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Runs ProjectTreePanel.invokeRunNodeAction on the panel's current contextNode, then hides the
 * popupMenu once that call returns without throwing.
 */
class OptionLoadAction extends AbstractAction {
	final ProjectTreePanel optionsDialog;

	OptionLoadAction(ProjectTreePanel optionsDialog) {
		this.optionsDialog = optionsDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ProjectTreePanel.invokeRunNodeAction(optionsDialog, optionsDialog.contextNode);
		optionsDialog.popupMenu.setVisible(false);
	}
}

/*
 * Runs ProjectTreePanel.invokeRunNodeAction on the panel's current contextNode, then hides its
 * popupMenu; if that call throws, the menu stays visible.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ApplyOptionAction extends AbstractAction {
	final ProjectTreePanel optionsDialog;

	ApplyOptionAction(ProjectTreePanel optionsDialog) {
		this.optionsDialog = optionsDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ProjectTreePanel.invokeRunNodeAction(optionsDialog, optionsDialog.contextNode);
		optionsDialog.popupMenu.setVisible(false);
	}
}

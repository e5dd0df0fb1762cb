import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Checks SettingsDialog31.canProceed first; only when it passes does it set confirmed to true and
 * dispose the dialog, otherwise the dialog stays open.
 */
class SettingsAcceptAction extends AbstractAction {
	final SettingsDialog31 settingsDialog;

	SettingsAcceptAction(SettingsDialog31 settingsDialog) {
		this.settingsDialog = settingsDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (!SettingsDialog31.canProceed(settingsDialog))
			return;
		settingsDialog.confirmed = true;
		settingsDialog.dispose();
	}
}

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;

/**
 * Disposes a settings dialog held only as a JDialog, so one class serves both SettingsDialog31 and
 * SettingsDialog5 through its two constructors.
 */
class SettingsCancelAction extends AbstractAction {
	final JDialog settingsDialog;

	SettingsCancelAction(SettingsDialog31 settingsDialog) {
		this.settingsDialog = settingsDialog;
	}

	SettingsCancelAction(SettingsDialog5 settingsDialog) {
		this.settingsDialog = settingsDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		settingsDialog.dispose();
	}
}

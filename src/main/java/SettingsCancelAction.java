import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SettingsCancelAction extends AbstractAction {
	final SettingsDialog31 settingsDialog;

	SettingsCancelAction(SettingsDialog31 settingsDialog) {
		this.settingsDialog = settingsDialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		settingsDialog.dispose();
	}
}

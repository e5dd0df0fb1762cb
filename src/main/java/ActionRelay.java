/*
 * Forwards each action event, unchanged, to onTypeChanged of the SettingsPanel4 given at
 * construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelay
implements ActionListener {
    SettingsPanel4 panel;

    ActionRelay(SettingsPanel4 settingsPanel4) {
        this.panel = settingsPanel4;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.panel.onTypeChanged(e);
    }
}

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to onButtonAction on the SettingsPanel16 given at
 * construction.
 */
class SettingsPanel16ActionRelay implements ActionListener {
    SettingsPanel16 target;

    SettingsPanel16ActionRelay(SettingsPanel16 target) { this.target = target; }

    public void actionPerformed(ActionEvent event) { target.onButtonAction(event); }
}

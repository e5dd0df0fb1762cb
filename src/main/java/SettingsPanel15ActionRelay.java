import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to handleAction on the SettingsPanel15 given at
 * construction.
 */
class SettingsPanel15ActionRelay implements ActionListener {
    SettingsPanel15 target;

    SettingsPanel15ActionRelay(SettingsPanel15 target) { this.target = target; }

    public void actionPerformed(ActionEvent event) { target.handleAction(event); }
}

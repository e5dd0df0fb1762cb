/*
 * Forwards every action event unchanged to onCheckboxToggled on the SettingsTablePanel given at
 * construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsPanel5ActionRelay implements ActionListener {
    SettingsTablePanel target;

    OptionsPanel5ActionRelay(SettingsTablePanel target) { this.target = target; }

    public void actionPerformed(ActionEvent event) { target.onCheckboxToggled(event); }
}

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Relays a row check box of the settings table to the panel. */
class SettingsTableActionRelay implements ActionListener {
    SettingsTablePanel target;

    SettingsTableActionRelay(SettingsTablePanel target) { this.target = target; }

    public void actionPerformed(ActionEvent event) { target.onCheckboxToggled(event); }
}

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Passes the combo box events of a SettingsPanel14 row to the panel. */
class ComboBoxActionRelay implements ActionListener {
    SettingsPanel14 target;

    ComboBoxActionRelay(SettingsPanel14 target) { this.target = target; }

    public void actionPerformed(ActionEvent event) { target.onComboChanged(event); }
}

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Passes the check box events of a SettingsPanel14 row to the panel. */
class CheckBoxActionRelay implements ActionListener {
    SettingsPanel14 target;

    CheckBoxActionRelay(SettingsPanel14 target) { this.target = target; }

    public void actionPerformed(ActionEvent event) { target.onButtonClicked(event); }
}

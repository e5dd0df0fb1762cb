import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to SettingsPanel16.onButtonAction, the same handler the other relay
 * for this panel calls.
 */
class SettingsPanel16SecondaryActionRelay implements ActionListener {
    SettingsPanel16 target;

    SettingsPanel16SecondaryActionRelay(SettingsPanel16 target) { this.target = target; }

    public void actionPerformed(ActionEvent event) { target.onButtonAction(event); }
}

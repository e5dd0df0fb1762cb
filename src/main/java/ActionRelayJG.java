import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Passes the combo box and check box events of a SettingsPanel13 row to the panel. */
class ActionRelayJG implements ActionListener {
    SettingsPanel13 target;

    ActionRelayJG(SettingsPanel13 target) { this.target = target; }

    public void actionPerformed(ActionEvent event) { target.onAction(event); }
}

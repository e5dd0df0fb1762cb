/*
 * Forwards every action event it receives, unchanged, to the SettingsDialog15 it was built with,
 * by calling onUnitChanged.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Relays the range dialog's unit choice to the dialog. */
class ButtonActionListener implements ActionListener {
    SettingsDialog15 target;

    ButtonActionListener(SettingsDialog15 target) { this.target = target; }

    public void actionPerformed(ActionEvent event) { target.onUnitChanged(event); }
}

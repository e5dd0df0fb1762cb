/*
 * Listener that calls SettingsDialog26.refreshStateOf with its dialog on every action event it
 * receives, without reading the event itself.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Refreshes a SettingsDialog26 when another preset is chosen. */
class PresetComboListener implements ActionListener {
    final SettingsDialog26 owner;

    PresetComboListener(SettingsDialog26 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        SettingsDialog26.refreshStateOf(owner);
    }
}

/*
 * Forwards Swing change events, together with the panel, to SettingsPanel10.invokeSpinnerChanged,
 * but drops them without any call while the panel's loading field is true.
 */
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PanelChangeListener implements ChangeListener {

    PanelChangeListener(SettingsPanel10 settingspanel10) {
        panel = settingspanel10;
    }

    public void stateChanged(ChangeEvent changeevent) {
        if (panel.loading) {
            return;
        } else {
            SettingsPanel10.invokeSpinnerChanged(panel, changeevent);
            return;
        }
    }

    final SettingsPanel10 panel;
}

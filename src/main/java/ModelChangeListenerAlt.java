/*
 * Forwards spinner model changes to SettingsPanel11, ignoring them while the panel's loading flag
 * is set; otherwise it calls handleEdit first, then handleSpinnerChange with the event.
 */
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ModelChangeListenerAlt
implements ChangeListener {
    final SettingsPanel11 panel;

    ModelChangeListenerAlt(SettingsPanel11 settingsPanel11) {
        this.panel = settingsPanel11;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        if (this.panel.loading) {
            return;
        }
        SettingsPanel11.handleEdit(this.panel);
        SettingsPanel11.handleSpinnerChange(this.panel, e);
    }
}

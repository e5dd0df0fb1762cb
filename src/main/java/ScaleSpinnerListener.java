import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Passes the changes of the scale spinner of a SettingsPanel11 to the panel. */
class ScaleSpinnerListener implements ChangeListener {
    final SettingsPanel11 owner;

    ScaleSpinnerListener(SettingsPanel11 owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent event) {
        SettingsPanel11.handleSpinnerChange(owner, event);
    }
}

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Passes the changes of the size spinner of a SettingsPanel11 to the panel. */
class SizeSpinnerListener implements ChangeListener {
    final SettingsPanel11 owner;

    SizeSpinnerListener(SettingsPanel11 owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent event) {
        SettingsPanel11.handleSpinnerChange(owner, event);
    }
}

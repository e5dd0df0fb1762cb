/*
 * Change listener that calls SettingsDialog35.refreshFor on its dialog for every change event.
 */
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeUpdateListener implements ChangeListener {

    final SettingsDialog35 owner;

    ChangeUpdateListener(SettingsDialog35 dialog) {

        super();

        this.owner = dialog;
    }

    public void stateChanged(ChangeEvent event) {
        // While suppressEvents is true the event is dropped and refreshFor is not reached.
        if (this.owner.suppressEvents) {
            return;
        }

        SettingsDialog35.refreshFor(this.owner);
    }
}

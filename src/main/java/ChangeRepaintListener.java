import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Change listener that saves through SettingsDialog35.saveFor and then repaints the dialog's
 * graph.
 */
class ChangeRepaintListener implements ChangeListener {

    final SettingsDialog35 owner;

    ChangeRepaintListener(SettingsDialog35 dialog) {

        super();

        this.owner = dialog;
    }

    public void stateChanged(ChangeEvent event) {
        // Returning early while suppressEvents is true skips both the save and the repaint.
        if (this.owner.suppressEvents) {
            return;
        }

        SettingsDialog35.saveFor(this.owner);
        this.owner.graph.repaint();
    }
}

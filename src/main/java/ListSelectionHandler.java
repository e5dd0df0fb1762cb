/*
 * Loads into the owning PresetDialog the profile named by its current selection, each time the
 * list selection settles.
 */
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Loads the preset chosen in a PresetDialog's list. */
class ListSelectionHandler implements ListSelectionListener {
    final PresetDialog owner;

    ListSelectionHandler(PresetDialog owner) {
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent event) {
        // Events fired mid-adjustment are skipped, so one change loads only once.
        if (!event.getValueIsAdjusting()) {
            owner.loadProfile(owner.getSelectedName());
        }
    }
}

/*
 * Every click reloads the profile named by getSelectedName, even a repeated click on the entry
 * already loaded.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Loads the clicked preset of a PresetDialog's list. */
class ListMouseHandler extends MouseAdapter {
    final PresetDialog owner;

    ListMouseHandler(PresetDialog owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent event) {
        owner.loadProfile(owner.getSelectedName());
    }
}

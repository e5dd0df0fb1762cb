/*
 * The list itself handles single clicks as selection; only a click count of exactly 2 calls
 * invokeAddEntry, so a third rapid click adds nothing more.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Double click on the page editor's list of available names: adds the clicked name as an entry. */
class LeftListListener extends MouseAdapter {
    LeftListListener(PageEditorDialog owner) {
        this.owner = owner;
    }

    final PageEditorDialog owner;

    @Override
    public void mouseClicked(MouseEvent event) {
        if (event.getClickCount() == 2) {
            PageEditorDialog.invokeAddEntry(owner);
        }
    }
}

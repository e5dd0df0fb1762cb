import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Removes the double-clicked item of a ListEditorDialog's selected list. */
class SelectedListMouseListener3 extends MouseAdapter {
    final ListEditorDialog owner;

    SelectedListMouseListener3(ListEditorDialog owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent event) {
        if (event.getClickCount() == 2) {
            ListEditorDialog.accessRemoveSelected(owner);
        }
    }
}

/*
 * Only a click counted as the second of a pair calls ListEditorDialog.accessAddSelected; single
 * and triple clicks pass through without effect.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Adds the double-clicked item of a ListEditorDialog's available list. */
class AvailableListMouseListener extends MouseAdapter {
    final ListEditorDialog owner;

    AvailableListMouseListener(ListEditorDialog owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent event) {
        if (event.getClickCount() == 2) {
            ListEditorDialog.accessAddSelected(owner);
        }
    }
}

/*
 * Mouse listener that calls PageEditorDialog.invokeSelectionChanged with its dialog on every mouse
 * button release over the list.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Click on the page editor's list of entries: shows the clicked entry. */
class RightListListener extends MouseAdapter {
    RightListListener(PageEditorDialog owner) {
        this.owner = owner;
    }

    final PageEditorDialog owner;

    @Override
    public void mouseReleased(MouseEvent event) {
        PageEditorDialog.invokeSelectionChanged(owner);
    }
}

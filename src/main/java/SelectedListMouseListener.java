/*
 * Mouse listener on a list: a click count of exactly 2 calls OrderedSelectionDialog.removeItems
 * for its dialog, while single or triple clicks do nothing.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Double click on the list of selected items: moves the selected items back to the unselected list. */
class SelectedListMouseListener extends MouseAdapter {
    SelectedListMouseListener(OrderedSelectionDialog owner) {
        this.owner = owner;
    }

    final OrderedSelectionDialog owner;

    @Override
    public void mouseClicked(MouseEvent event) {
        if (event.getClickCount() == 2) {
            OrderedSelectionDialog.removeItems(owner);
        }
    }
}

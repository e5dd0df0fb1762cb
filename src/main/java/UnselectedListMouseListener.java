/*
 * Calls OrderedSelectionDialog.addItems on a double click only. Single clicks pass through to the
 * list's normal selection handling, and later clicks in a run, counted 3 or more, do nothing.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Double click on the list of unselected items: moves the selected items over to the selected list. */
class UnselectedListMouseListener extends MouseAdapter {
    UnselectedListMouseListener(OrderedSelectionDialog owner) {
        this.owner = owner;
    }

    final OrderedSelectionDialog owner;

    @Override
    public void mouseClicked(MouseEvent event) {
        if (event.getClickCount() == 2) {
            OrderedSelectionDialog.addItems(owner);
        }
    }
}

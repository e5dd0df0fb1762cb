import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Double-click listener that runs the grouped list dialog's add-selected action. */
class ResultDialogCloseListener extends MouseAdapter {

    /** Grouped list dialog whose action this listener runs. */
    final GroupedListDialog dialog;

    /** Constructs this listener for the given grouped list dialog instance. */
    ResultDialogCloseListener(GroupedListDialog dlg) {
        super();
        dialog = dlg;
    }

    /** Runs onAdd on a double click. */
    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
            GroupedListDialog.onAdd(dialog);
        }
    }
}

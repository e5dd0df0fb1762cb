import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Double-click listener that runs the grouped list dialog's remove-selected action. */
class ResultDialogMaximizeListener extends MouseAdapter {

    /** Grouped list dialog whose action this listener runs. */
    final GroupedListDialog dialog;

    /** Constructs this listener for the given grouped list dialog instance. */
    ResultDialogMaximizeListener(GroupedListDialog dlg) {
        super();
        dialog = dlg;
    }

    /** Runs onRemove on a double click. */
    @Override
    public void mouseClicked(MouseEvent e) {

        if (e.getClickCount() == 2) {
            GroupedListDialog.onRemove(dialog);
        }
    }
}

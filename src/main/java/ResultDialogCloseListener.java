import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Double-click listener that runs the result dialog's add-selected action. */
class ResultDialogCloseListener extends MouseAdapter {

    /** Result dialog whose action this listener runs. */
    final ResultDialog dialog;

    /** Constructs this listener for the given result dialog instance. */
    ResultDialogCloseListener(ResultDialog dlg) {
        super();
        dialog = dlg;
    }

    /** Runs runAddSelected on a double click. */
    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
            ResultDialog.runAddSelected(dialog);
        }
    }
}

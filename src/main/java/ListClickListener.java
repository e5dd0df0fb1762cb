/*
 * Every click, single or double, passes the dialog to PromptDialog.updateSelectionOf, so what it
 * shows follows the list's current selection.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Shows the entry that a click on the prompt dialog's list selects. */
class ListClickListener extends MouseAdapter {

    final PromptDialog dialog;

    ListClickListener(PromptDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        PromptDialog.updateSelectionOf(dialog);
    }
}

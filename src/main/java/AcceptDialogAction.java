/*
 * Closes an ItemListDialog after setting its confirmed flag to true, so code that reads the flag
 * after disposal sees acceptance.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AcceptDialogAction extends AbstractAction {
    final ItemListDialog dialog;

    AcceptDialogAction(final ItemListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        dialog.confirmed = true;
        dialog.dispose();
    }
}

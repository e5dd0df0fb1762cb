/*
 * Disposes the ItemListDialog without touching its confirmed flag, so the flag keeps whatever
 * value it held before.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseDialogAction3 extends AbstractAction {
    final ItemListDialog dialog;

    CloseDialogAction3(final ItemListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        dialog.dispose();
    }
}

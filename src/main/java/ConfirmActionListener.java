/*
 * Stores the DialogFooter passed to its constructor. Invoking it changes neither the footer nor
 * any other state.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Action of the button on a dialog's footer; like the status bar's button, it ignores its events. */
class ConfirmActionListener extends AbstractAction {
    final DialogFooter footer;

    ConfirmActionListener(final DialogFooter footer) {
        this.footer = footer;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
    }
}

/*
 * Sets the OptionDialog's accepted flag to false and disposes it. EnableOptionAction does the same
 * but sets the flag to true.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DisableOptionAction extends AbstractAction {
    final OptionDialog dialog;

    DisableOptionAction(final OptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        dialog.accepted = false;
        dialog.dispose();
    }
}

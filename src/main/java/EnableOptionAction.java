/*
 * Sets the OptionDialog's accepted flag to true before disposing it, so the choice is already
 * recorded when the dialog closes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EnableOptionAction extends AbstractAction {
    final OptionDialog dialog;

    EnableOptionAction(final OptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        dialog.accepted = true;
        dialog.dispose();
    }
}

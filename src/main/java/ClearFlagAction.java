/*
 * Sets the ValuesDialog's confirmed flag to false before disposing it, so a dismissed dialog reads
 * as not confirmed.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClearFlagAction extends AbstractAction {
    final ValuesDialog dialog;

    ClearFlagAction(final ValuesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        dialog.confirmed = false;
        dialog.dispose();
    }
}

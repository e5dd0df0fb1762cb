/*
 * Disposes the RangeDialog it was built with, setting none of its fields first, so its state stays
 * as it was.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The cancel button of the range dialog: closes it without accepting. */
class CancelAction5 extends AbstractAction {
    final RangeDialog dialog;

    CancelAction5(RangeDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.dispose();
    }
}

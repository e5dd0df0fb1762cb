/*
 * Sets the ParamDialog's cancelled flag to true before disposing it, so the flag already reads
 * true when the dialog has closed.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The cancel button of the parameter dialog: marks it cancelled and closes it. */
class CancelAction9 extends AbstractAction {
    final ParamDialog dialog;

    CancelAction9(ParamDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.cancelled = true;
        dialog.dispose();
    }
}

/*
 * ParamDialog.checkDialog decides the outcome: a failure keeps the dialog open with confirmed
 * unchanged, and a pass sets confirmed and then disposes the dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The OK button of the parameter dialog: accepts and closes it when its values are valid. */
class OkAction8 extends AbstractAction {
    final ParamDialog dialog;

    OkAction8(ParamDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        if (ParamDialog.checkDialog(dialog)) {
            dialog.confirmed = true;
            dialog.dispose();
        }
    }
}

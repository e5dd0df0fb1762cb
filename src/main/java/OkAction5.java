/*
 * PropertyDialog3.validate decides the outcome: when it fails the dialog stays open and confirmed
 * is unchanged, and when it passes confirmed is set and then the dialog disposed.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The OK button of the property dialog: accepts and closes it when its values are valid. */
class OkAction5 extends AbstractAction {
    final PropertyDialog3 dialog;

    OkAction5(PropertyDialog3 dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        if (PropertyDialog3.validate(dialog)) {
            dialog.confirmed = true;
            dialog.dispose();
        }
    }
}

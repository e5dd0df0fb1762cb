/*
 * ConfigDialog2.isValid controls the close: a failure leaves the dialog open and confirmed
 * unchanged, and a pass sets confirmed before disposing the dialog.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Accepts the ConfigDialog2 once its input passes the check. */
class OkAction33 extends AbstractAction {
    final ConfigDialog2 owner;

    OkAction33(ConfigDialog2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        if (ConfigDialog2.isValid(owner)) {
            owner.confirmed = true;
            owner.dispose();
        }
    }
}

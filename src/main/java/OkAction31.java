/*
 * Only after ConfigDialog.isValid passes does the press set confirmed, store the dialog size and
 * dispose the dialog. saveSize runs before dispose, while the window is still open.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Accepts the ConfigDialog once its values pass the check, keeping its size. */
class OkAction31 extends AbstractAction {
    final ConfigDialog owner;

    OkAction31(ConfigDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        if (ConfigDialog.isValid(owner)) {
            owner.confirmed = true;
            ConfigDialog.saveSize(owner);
            owner.dispose();
        }
    }
}

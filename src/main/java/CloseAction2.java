/*
 * Holds the IconDialog it closes; each firing disposes that dialog, whatever the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The close button of the icon dialog. */
class CloseAction2 extends AbstractAction {
    final IconDialog dialog;

    CloseAction2(IconDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.dispose();
    }
}

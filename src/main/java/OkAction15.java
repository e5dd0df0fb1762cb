import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The OK button of the property dialog: accepts and closes it. */
class OkAction15 extends AbstractAction {
    final PropertyDialog2 dialog;

    OkAction15(PropertyDialog2 dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.confirmed = true;
        dialog.dispose();
    }
}

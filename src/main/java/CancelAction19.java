import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The cancel button of the property dialog: closes it without accepting. */
class CancelAction19 extends AbstractAction {
    final PropertyDialog2 dialog;

    CancelAction19(PropertyDialog2 dialog) {
        super();
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        dialog.dispose();
    }
}

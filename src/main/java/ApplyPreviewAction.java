/*
 * Action that marks its PropertyDialog2 as confirmed and then disposes it, so the flag is already
 * true once the dialog is gone.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ApplyPreviewAction extends AbstractAction {

    final PropertyDialog2 owner;

    ApplyPreviewAction(PropertyDialog2 dialog) {
        super();

        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.confirmed = true;
        this.owner.dispose();
    }
}

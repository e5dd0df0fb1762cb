/*
 * Action that disposes its PropertyDialog2 without touching confirmed, so confirmed keeps its
 * previous value.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClosePreviewAction extends AbstractAction {

    final PropertyDialog2 owner;

    ClosePreviewAction(PropertyDialog2 dialog) {
        super();

        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.dispose();
    }
}

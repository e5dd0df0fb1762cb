import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ClosePreviewAction extends AbstractAction {

    final PropertyDialog owner;

    ClosePreviewAction(PropertyDialog dialog) {
        super();

        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.dispose();
    }
}

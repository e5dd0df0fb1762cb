import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ApplyPreviewAction extends AbstractAction {

    final PropertyDialog owner;

    ApplyPreviewAction(PropertyDialog dialog) {
        super();

        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.confirmed = true;
        this.owner.dispose();
    }
}

/*
 * Action that sets confirmed to false before disposing the GroupedListDialog, so the dialog reads
 * as rejected even if confirmed was true.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DiscardFilterAction extends AbstractAction {

    final GroupedListDialog owner;

    DiscardFilterAction(GroupedListDialog dialog) {
        super();

        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.confirmed = false;
        this.owner.dispose();
    }
}

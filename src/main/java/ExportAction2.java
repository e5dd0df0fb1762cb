/*
 * Action that sets the TableDialog's modified flag to true and then disposes it, unlike
 * CloseExportAction, which only disposes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExportAction2 extends AbstractAction {

    final TableDialog owner;

    ExportAction2(TableDialog dialog) {

        super();

        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.modified = true;
        this.owner.dispose();
    }
}

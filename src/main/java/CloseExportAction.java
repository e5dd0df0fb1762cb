/*
 * Action that only disposes its TableDialog; the modified flag keeps its current value.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseExportAction extends AbstractAction {

    final TableDialog owner;

    CloseExportAction(TableDialog dialog) {

        super();

        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.dispose();
    }
}

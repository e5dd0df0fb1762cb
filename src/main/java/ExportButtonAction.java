/*
 * Each firing calls exportCsv on the ToolbarPanel4 supplied at construction; the event's source
 * and command are ignored.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Writes the filter of a ToolbarPanel4 as a text table. */
class ExportButtonAction extends AbstractAction {
    final ToolbarPanel4 owner;

    ExportButtonAction(ToolbarPanel4 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.exportCsv();
    }
}

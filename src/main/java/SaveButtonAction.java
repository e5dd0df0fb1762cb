/*
 * Button action that forwards each firing to ToolbarPanel4.runImport for the panel it was built
 * with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Reads a response from a file into the saved filter settings of a ToolbarPanel4. */
class SaveButtonAction extends AbstractAction {
    final ToolbarPanel4 owner;

    SaveButtonAction(ToolbarPanel4 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ToolbarPanel4.runImport(owner);
    }
}

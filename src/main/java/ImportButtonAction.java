/*
 * A button action bound to one ToolbarPanel4; each press passes that panel to the static
 * runDelete, which does all the work.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Removes the chosen saved filter setting of a ToolbarPanel4. */
class ImportButtonAction extends AbstractAction {
    final ToolbarPanel4 owner;

    ImportButtonAction(ToolbarPanel4 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ToolbarPanel4.runDelete(owner);
    }
}

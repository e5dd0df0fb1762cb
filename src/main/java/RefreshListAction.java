/*
 * Swing action that passes each firing to ToolbarPanel3.invokeImport with its owning panel,
 * without reading the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshListAction extends AbstractAction {
    final ToolbarPanel3 owner;
 
    RefreshListAction(ToolbarPanel3 owner) {
        super();
        this.owner = owner;
    }
 
    public void actionPerformed(ActionEvent e) {
        ToolbarPanel3.invokeImport(owner);
    }
}

/*
 * Passes the button's action command to ToolbarPanel4.runSelectMode. String.valueOf turns a null
 * command into the text "null" rather than passing null.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Selects the edit mode of a ToolbarPanel4 by its button command. */
class EditButtonAction extends AbstractAction {
    final ToolbarPanel4 owner;

    EditButtonAction(ToolbarPanel4 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ToolbarPanel4.runSelectMode(owner, String.valueOf(event.getActionCommand()));
    }
}

/*
 * Menu action that forwards each firing to EditorMenuBar.editRowsA for the menu bar it was built
 * with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the chart window: edits the pairs its left rows show. */
class RowsEditActionA extends AbstractAction {
    final EditorMenuBar owner;

    RowsEditActionA(EditorMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        EditorMenuBar.editRowsA(owner);
    }
}

/*
 * Menu action that forwards each firing to EditorMenuBar.editRowsB for the menu bar it was built
 * with.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the chart window: edits the line pairs its right rows show. */
class RowsEditActionB extends AbstractAction {
    final EditorMenuBar owner;

    RowsEditActionB(EditorMenuBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        EditorMenuBar.editRowsB(owner);
    }
}

/*
 * Swing action bound to one ValueRowPanel; each firing asks that panel to edit its row through
 * editRow.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Opens the editing dialog of a profile row. */
class RowEditAction extends AbstractAction {

    final ValueRowPanel owner;

    RowEditAction(ValueRowPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.editRow();
    }
}

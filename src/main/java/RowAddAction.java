/*
 * Swing action bound to one ValueRowPanel; firing it does nothing but clear that panel's
 * selection.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Adds a new entry to the profile, in the view's range. */
class RowAddAction extends AbstractAction {

    final ValueRowPanel owner;

    RowAddAction(ValueRowPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.clearSelection();
    }
}

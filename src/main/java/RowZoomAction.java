/*
 * Swing action bound to one ValueRowPanel; each firing passes that panel to
 * ValueRowPanel.invokeRemoveRow.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Centres the profile's view on the entry of a row. */
class RowZoomAction extends AbstractAction {

    final ValueRowPanel owner;

    RowZoomAction(ValueRowPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        ValueRowPanel.invokeRemoveRow(owner);
    }
}

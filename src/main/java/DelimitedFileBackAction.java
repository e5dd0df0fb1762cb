/*
 * Switches the dialog back a page by changing its mode and asking it to refresh.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Back button of the delimited file dialog: returns from the column page to the delimiter page. */
class DelimitedFileBackAction extends AbstractAction {
    final DelimitedFileDialog owner;

    DelimitedFileBackAction(DelimitedFileDialog owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // Mode 0 is the delimiter page; updateState must follow, or the dialog keeps showing the
        // column page.
        owner.mode = 0;
        owner.updateState();
    }
}

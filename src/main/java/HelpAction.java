/*
 * Sets confirmed to false before disposing, so code that reads the dialog's confirmed flag after
 * it closes sees a refusal.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Closes the SelectionDialog without accepting it. */
class HelpAction extends AbstractAction {
    final SelectionDialog owner;

    HelpAction(SelectionDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.confirmed = false;
        owner.dispose();
    }
}

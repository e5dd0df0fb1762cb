/*
 * Action that disposes its OptionsDialog3 without setting accepted.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseFindAction extends AbstractAction {

    final OptionsDialog3 owner;

    CloseFindAction(OptionsDialog3 dialog) {
        super();

        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.dispose();
    }
}

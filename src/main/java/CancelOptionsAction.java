/*
 * Cancel handler for OptionsDialog6: clears approved and then disposes the dialog, with no
 * validation, so approved reads false afterwards.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CancelOptionsAction extends AbstractAction {
    CancelOptionsAction(OptionsDialog6 owner) {
        this.owner = owner;
    }

    final OptionsDialog6 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.approved = false;
        owner.dispose();
    }
}

/*
 * OK handler for OptionsDialog6: approved is set and the dialog disposed only when tryApply
 * returns true; on false the dialog stays open.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AcceptOptionsAction extends AbstractAction {
    AcceptOptionsAction(OptionsDialog6 owner) {
        this.owner = owner;
    }

    final OptionsDialog6 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        if (OptionsDialog6.tryApply(owner)) {
            owner.approved = true;
            owner.dispose();
        }
    }
}

/*
 * Sets accepted to false on the owning OptionsDialog and then disposes it, so the dialog closes
 * with accepted reading false.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Cancel button of the options dialog: closes without accepting. */
class CancelAction26 extends AbstractAction {
    final OptionsDialog owner;

    CancelAction26(OptionsDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.accepted = false;
        owner.dispose();
    }
}

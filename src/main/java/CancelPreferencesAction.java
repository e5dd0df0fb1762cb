/*
 * Cancel handler for LineEditorDialog: clears accepted before disposing, so once the dialog closes
 * the flag reads false.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CancelPreferencesAction extends AbstractAction {
    CancelPreferencesAction(LineEditorDialog owner) {
        this.owner = owner;
    }

    final LineEditorDialog owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.accepted = false;
        owner.dispose();
    }
}

/*
 * Confirms a LineEditorDialog with no check, setting accepted to true before dispose so the flag
 * is in place when it closes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AcceptPreferencesAction extends AbstractAction {
    AcceptPreferencesAction(LineEditorDialog owner) {
        this.owner = owner;
    }

    final LineEditorDialog owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.accepted = true;
        owner.dispose();
    }
}

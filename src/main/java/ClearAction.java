/*
 * Keeps its ValueEditorPanel and calls loadPreset on it each time the action fires; the event's
 * contents are not used.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Loads a preset into a ValueEditorPanel. */
class ClearAction extends AbstractAction {
    final ValueEditorPanel owner;

    ClearAction(ValueEditorPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.loadPreset();
    }
}

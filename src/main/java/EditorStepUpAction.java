/*
 * Each press passes the editor fixed at construction to the static Editor.stepFirstUp, running
 * immediately rather than queued.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Step-up button of the plot options bar: raises the first value by one tick. */
class EditorStepUpAction extends AbstractAction {
    EditorStepUpAction(Editor owner) {
        this.owner = owner;
    }

    final Editor owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        Editor.stepFirstUp(owner);
    }
}

/*
 * Each press passes the editor fixed at construction to the static Editor.stepFirstDown, running
 * immediately rather than queued.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Step-down button of the plot options bar: lowers the first value by one tick. */
class EditorStepDownAction extends AbstractAction {
    EditorStepDownAction(Editor owner) {
        this.owner = owner;
    }

    final Editor owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        Editor.stepFirstDown(owner);
    }
}

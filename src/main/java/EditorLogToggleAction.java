/*
 * Each click calls toggleLog on the owning Editor, using nothing from the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Second check box of the plot options bar. */
class EditorLogToggleAction extends AbstractAction {
    EditorLogToggleAction(Editor owner) {
        this.owner = owner;
    }

    final Editor owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.toggleLog();
    }
}

/*
 * Each press calls pickPrimaryColor on the editor fixed at construction, directly on the event
 * thread, with nothing queued.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Primary colour button of the plot options bar. */
class EditorPrimaryColorAction extends AbstractAction {
    EditorPrimaryColorAction(Editor owner) {
        this.owner = owner;
    }

    final Editor owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.pickPrimaryColor();
    }
}

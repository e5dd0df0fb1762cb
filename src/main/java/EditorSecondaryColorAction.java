/*
 * Each press calls pickSecondaryColor on the editor fixed at construction, at once, on the thread
 * that delivers the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Secondary colour button of the plot options bar. */
class EditorSecondaryColorAction extends AbstractAction {
    EditorSecondaryColorAction(Editor owner) {
        this.owner = owner;
    }

    final Editor owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.pickSecondaryColor();
    }
}

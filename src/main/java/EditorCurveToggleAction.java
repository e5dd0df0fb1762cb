/*
 * Each click calls toggleCurve on the owning Editor, using nothing from the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Curve check box of the plot options bar. */
class EditorCurveToggleAction extends AbstractAction {
    EditorCurveToggleAction(Editor owner) {
        this.owner = owner;
    }

    final Editor owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.toggleCurve();
    }
}

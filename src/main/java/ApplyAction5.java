/*
 * Each firing calls the panel's commitTextValue; the action keeps no state and does not check the
 * text itself.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Applies the value typed into a ValueEditorPanel. */
class ApplyAction5 extends AbstractAction {
    final ValueEditorPanel owner;

    ApplyAction5(ValueEditorPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.commitTextValue();
    }
}

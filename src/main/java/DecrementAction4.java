/*
 * Passes the event's action command to the owner's stepValue, so the command string decides the
 * step.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Steps the value of a ValueEditorPanel by the command of its down button. */
class DecrementAction4 extends AbstractAction {
    final ValueEditorPanel owner;

    DecrementAction4(ValueEditorPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        // String.valueOf turns a null command into the text "null" instead of passing null on.
        owner.stepValue(String.valueOf(event.getActionCommand()));
    }
}

/*
 * Passes the event's action command to the panel's stepValue as the step key; String.valueOf turns
 * a missing command into the text "null".
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Steps the value of a ValueEditorPanel by the command of its up button. */
class IncrementAction5 extends AbstractAction {
    final ValueEditorPanel owner;

    IncrementAction5(ValueEditorPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.stepValue(String.valueOf(event.getActionCommand()));
    }
}

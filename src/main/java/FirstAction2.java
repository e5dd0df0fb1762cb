/*
 * Each firing passes the dialog given at construction to the static FormDialog.loadStateInto; the
 * event's source and command are ignored.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** First button of the form dialog: fills the fields from the document's current band. */
class FirstAction2 extends AbstractAction {
    FirstAction2(FormDialog owner) {
        this.owner = owner;
    }

    final FormDialog owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        FormDialog.loadStateInto(owner);
    }
}

/*
 * Answers no by clearing the dialog's yes flag, also setting cancelled, and disposing it; the
 * confirmed flag is left as it was.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Answers no to a MessageDialog question. */
class MessageNoAction extends AbstractAction {
    final MessageDialog owner;

    MessageNoAction(MessageDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.answeredYes = false;
        owner.cancelled = true;
        owner.dispose();
    }
}

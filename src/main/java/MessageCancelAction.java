/*
 * Cancels a MessageDialog by clearing its confirmed and yes flags, setting cancelled, and
 * disposing it, so all three flags hold the outcome once it closes.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Cancels a MessageDialog. */
class MessageCancelAction extends AbstractAction {
    final MessageDialog owner;

    MessageCancelAction(MessageDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.confirmed = false;
        owner.answeredYes = false;
        owner.cancelled = true;
        owner.dispose();
    }
}

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Answers yes to a MessageDialog question. */
class YesAction extends AbstractAction {
    final MessageDialog owner;

    YesAction(MessageDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.answeredYes = true;
        owner.cancelled = false;
        owner.dispose();
    }
}

/*
 * Forwards each check box event to the static NavigationPanel.collectCheckedOf for its bar; which
 * box fired is not passed on.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The check boxes of the navigation bar's entries: collects the checked entries. */
class ToggleAction5 extends AbstractAction {
    final NavigationPanel owner;

    ToggleAction5(NavigationPanel owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        NavigationPanel.collectCheckedOf(owner);
    }
}

/*
 * Swing action that, on each activation, calls the static NavigationPanel.resetSelectionOf with
 * its owner panel and does not use the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The skip button of the navigation bar: clears the entry selection. */
class SkipAction2 extends AbstractAction {
    final NavigationPanel owner;

    SkipAction2(NavigationPanel owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        NavigationPanel.resetSelectionOf(owner);
    }
}

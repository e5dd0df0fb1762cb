/*
 * Each press calls stepForward on the owning NavigationPanel. The action holds only that reference
 * and passes no event data along.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The next button of the navigation bar: steps the viewer forward. */
class NextAction4 extends AbstractAction {
    final NavigationPanel owner;

    NextAction4(NavigationPanel owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.stepForward();
    }
}

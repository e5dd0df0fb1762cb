/*
 * Action that calls stepBack on the NavigationPanel it was built with; the stepping is done there.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The previous button of the navigation bar: steps the viewer back. */
class PrevAction4 extends AbstractAction {
    final NavigationPanel owner;

    PrevAction4(NavigationPanel owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.stepBack();
    }
}

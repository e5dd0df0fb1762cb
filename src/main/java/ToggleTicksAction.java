/*
 * Forwards each menu event to the static MainMenuBar9.runToggleLabelFlag for the menu bar given at
 * construction; the event is not read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the range chart window: shows or hides the ticks. */
class ToggleTicksAction extends AbstractAction {
    ToggleTicksAction(MainMenuBar9 owner) {
        this.owner = owner;
    }

    final MainMenuBar9 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        MainMenuBar9.runToggleLabelFlag(owner);
    }
}

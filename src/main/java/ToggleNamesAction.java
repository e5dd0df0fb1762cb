/*
 * Forwards each menu event to the static MainMenuBar9.runToggleNameFlag for the menu bar given at
 * construction; the event is not read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the range chart window: switches editing on or off. */
class ToggleNamesAction extends AbstractAction {
    ToggleNamesAction(MainMenuBar9 owner) {
        this.owner = owner;
    }

    final MainMenuBar9 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        MainMenuBar9.runToggleNameFlag(owner);
    }
}

/*
 * Forwards each menu event to the static MainMenuBar9.runToggleTitleFlag for the menu bar given at
 * construction, which does the switching.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the range chart window: switches strict mode on or off. */
class ToggleLabelsAction extends AbstractAction {
    ToggleLabelsAction(MainMenuBar9 owner) {
        this.owner = owner;
    }

    final MainMenuBar9 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        MainMenuBar9.runToggleTitleFlag(owner);
    }
}

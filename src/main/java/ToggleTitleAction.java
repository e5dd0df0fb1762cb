/*
 * Forwards each menu event to the static MainMenuBar9.runToggleLegendFlag for the menu bar given
 * at construction, which does the switching.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the range chart window: switches automatic scrolling on or off. */
class ToggleTitleAction extends AbstractAction {
    ToggleTitleAction(MainMenuBar9 owner) {
        this.owner = owner;
    }

    final MainMenuBar9 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        MainMenuBar9.runToggleLegendFlag(owner);
    }
}

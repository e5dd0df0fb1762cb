/*
 * Forwards each activation to MainMenuBar8.invokeToggleLabels with the menu bar given at
 * construction, keeping only that bar as state.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Menu action of the report window: switches the smoothed curve on or off. */
class LogAction extends AbstractAction {
    LogAction(MainMenuBar8 owner) {
        this.owner = owner;
    }

    final MainMenuBar8 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        MainMenuBar8.invokeToggleLabels(owner);
    }
}

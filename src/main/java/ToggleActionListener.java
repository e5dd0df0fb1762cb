/*
 * Forwards each press to the static ToolbarPanel6.invokeToggle with the tool bar given at
 * construction; the event itself is not read.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Toggle button of a window's tool bar: switches the window's toggle setting. */
class ToggleActionListener extends AbstractAction {
    ToggleActionListener(ToolbarPanel6 owner) {
        this.owner = owner;
    }

    final ToolbarPanel6 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        ToolbarPanel6.invokeToggle(owner);
    }
}

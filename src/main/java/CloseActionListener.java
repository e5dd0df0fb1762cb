/*
 * Tool bar action holding its ToolbarPanel6; each firing calls copyScreenshot on that panel and
 * ignores the event.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Last button of a window's tool bar: copies a screenshot of the window to the clipboard. */
class CloseActionListener extends AbstractAction {
    CloseActionListener(ToolbarPanel6 owner) {
        this.owner = owner;
    }

    final ToolbarPanel6 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.copyScreenshot();
    }
}

/*
 * The panel is fixed at construction and held in a final field; the handler has an empty body, so
 * firing the action changes neither the panel nor anything else.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The vendor button of a plot window's status bar ({@link ActionBarPanel}): like the other status bars' vendor buttons, it ignores its events. */
class ActionBarAction extends AbstractAction {
    final ActionBarPanel panel;

    ActionBarAction(final ActionBarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
    }
}

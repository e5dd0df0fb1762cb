/*
 * Action that builds a new AboutDialog, owned by the toolbar's parent, each time it fires; no
 * dialog is kept between clicks.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Maker button of the chart window's status bar: opens the About box. */
class PanelAction extends AbstractAction {
    PanelAction(ToolbarPanel5 owner) {
        this.owner = owner;
    }

    final ToolbarPanel5 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        new AboutDialog(owner.parent).setVisible(true);
    }
}

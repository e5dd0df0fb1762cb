/*
 * Sets the owning ReportDialog2's closeRequested to false and only then calls closeWindow, so that
 * call sees the cleared flag.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DisableAndRefreshAction extends AbstractAction {
    DisableAndRefreshAction(ReportDialog2 owner) {
        this.owner = owner;
    }

    final ReportDialog2 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.closeRequested = false;
        owner.closeWindow();
    }
}

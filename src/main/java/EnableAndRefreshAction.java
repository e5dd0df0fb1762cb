/*
 * Sets the owning ReportDialog2's closeRequested to true and only then calls closeWindow, so that
 * call sees the set flag.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EnableAndRefreshAction extends AbstractAction {
    EnableAndRefreshAction(ReportDialog2 owner) {
        this.owner = owner;
    }

    final ReportDialog2 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.closeRequested = true;
        owner.closeWindow();
    }
}

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Runs one line switch or colour choice of a ColorOptionsPanel. */
class PanelInvokeStaticBAction extends AbstractAction {
    final ColorOptionsPanel owner;

    PanelInvokeStaticBAction(ColorOptionsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ColorOptionsPanel.invokeToggleC(owner);
    }
}

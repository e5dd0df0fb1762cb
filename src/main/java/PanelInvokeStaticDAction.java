import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Runs one line switch or colour choice of a ColorOptionsPanel. */
class PanelInvokeStaticDAction extends AbstractAction {
    final ColorOptionsPanel owner;

    PanelInvokeStaticDAction(ColorOptionsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ColorOptionsPanel.invokeToggleE(owner);
    }
}

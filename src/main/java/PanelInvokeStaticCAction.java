import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Runs one line switch or colour choice of a ColorOptionsPanel. */
class PanelInvokeStaticCAction extends AbstractAction {
    final ColorOptionsPanel owner;

    PanelInvokeStaticCAction(ColorOptionsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ColorOptionsPanel.invokeToggleF(owner);
    }
}

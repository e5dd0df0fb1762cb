import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Runs one line switch or colour choice of a ColorOptionsPanel. */
class PanelInvokeAAction extends AbstractAction {
    final ColorOptionsPanel owner;

    PanelInvokeAAction(ColorOptionsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ColorOptionsPanel.invokeToggleA(owner);
    }
}

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Runs one line switch or colour choice of a ColorOptionsPanel. */
class PanelInvokeGAction extends AbstractAction {
    final ColorOptionsPanel owner;

    PanelInvokeGAction(ColorOptionsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.pickColorD();
    }
}

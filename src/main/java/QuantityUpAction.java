/*
 * Each action event calls pickColorOne on the owning OptionsPanel; the gain steps are
 * QuantityAction and QuantityDownAction.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The left-fill colour button of a plot window's options bar. */
class QuantityUpAction extends AbstractAction {
    final OptionsPanel owner;

    QuantityUpAction(OptionsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.pickColorOne();
    }
}

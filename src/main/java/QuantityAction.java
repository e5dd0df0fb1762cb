/*
 * Each action event calls the static OptionsPanel.gainUpFor with the panel; QuantityDownAction
 * pairs with it through gainDownFor.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** One step of the gain-up button of a plot window's options bar. */
class QuantityAction extends AbstractAction {
    final OptionsPanel owner;

    QuantityAction(OptionsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        OptionsPanel.gainUpFor(owner);
    }
}

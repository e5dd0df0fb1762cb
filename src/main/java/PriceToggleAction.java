/*
 * Forwards every action event to the owning OptionsPanel's toggleOptionOne; the owner reference
 * set at construction is its only state.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The left-fill switch of a plot window's options bar. */
class PriceToggleAction extends AbstractAction {
    final OptionsPanel owner;

    PriceToggleAction(OptionsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.toggleOptionOne();
    }
}

/*
 * Swing action holding one OptionsPanel; each firing calls the panel's toggleOptionTwo, which does
 * the switching.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The right-fill switch of a plot window's options bar. */
class ColorOneAction extends AbstractAction {
    final OptionsPanel owner;

    ColorOneAction(OptionsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.toggleOptionTwo();
    }
}

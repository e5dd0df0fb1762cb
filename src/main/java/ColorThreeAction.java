/*
 * Swing action holding one OptionsPanel; each firing calls the panel's toggleOptionThree, which
 * does the switching.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The outline switch of a plot window's options bar. */
class ColorThreeAction extends AbstractAction {
    final OptionsPanel owner;

    ColorThreeAction(OptionsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.toggleOptionThree();
    }
}

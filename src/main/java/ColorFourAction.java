/*
 * Swing action holding one OptionsPanel; each firing calls the panel's pickColorThree, where the
 * colour is chosen.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The outline colour button of a plot window's options bar. */
class ColorFourAction extends AbstractAction {
    final OptionsPanel owner;

    ColorFourAction(OptionsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.pickColorThree();
    }
}

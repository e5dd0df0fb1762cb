/*
 * Swing action holding one OptionsPanel; each firing calls the panel's pickColorTwo, where the
 * colour is chosen.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The right-fill colour button of a plot window's options bar. */
class ColorTwoAction extends AbstractAction {
    final OptionsPanel owner;

    ColorTwoAction(OptionsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.pickColorTwo();
    }
}

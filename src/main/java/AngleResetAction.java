/*
 * Unlike its sibling angle actions, this one calls the owner's instance method applyChanges rather
 * than a static helper; it keeps no state of its own.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The reset button of the wavelet angle bar: the window's step back, or the origin dialog of the two-view chart. */
class AngleResetAction extends AbstractAction {
    final AngleControlPanel owner;

    AngleResetAction(AngleControlPanel owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.applyChanges();
    }
}

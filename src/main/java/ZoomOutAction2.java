import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The amplitude zoom-out button of a plot window's options bar: a larger fixed scale. */
class ZoomOutAction2 extends AbstractAction {
    final OptionsPanel owner;

    ZoomOutAction2(OptionsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        OptionsPanel.scaleUpFor(owner);
    }
}

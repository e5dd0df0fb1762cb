import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The amplitude zoom-in button of a plot window's options bar: a smaller fixed scale. */
class ZoomInAction3 extends AbstractAction {
    final OptionsPanel owner;

    ZoomInAction3(OptionsPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        OptionsPanel.scaleDownFor(owner);
    }
}

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The zoom button of the canvas controls, repeated while it is held: the canvas's third command. */
class ZoomInAction5 extends AbstractAction {
    final ControlPanel5 owner;

    ZoomInAction5(ControlPanel5 owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ControlPanel5.select(owner, 22);
    }
}

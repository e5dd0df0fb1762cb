/*
 * Action that calls ControlPanel5.select with code 18 for its panel. What that code does is
 * decided inside select.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The pause button of the canvas controls: plays or pauses the canvas. */
class PauseAction extends AbstractAction {
    final ControlPanel5 owner;

    PauseAction(ControlPanel5 owner) {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        ControlPanel5.select(owner, 18);
    }
}

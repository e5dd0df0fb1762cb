/*
 * Carries a mode index fixed at construction. A negative index toggles mute on the tool bar; zero
 * or above is passed to ControlPanel9.select as the mode to switch to.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** A button of the series chart's tool bar (ControlPanel9): selects the mode it stands for, or switches the sound. */
class ControlPanel9ModeAction extends AbstractAction {
    final ControlPanel9 bar;
    final int modeIndex;

    ControlPanel9ModeAction(ControlPanel9 bar, int modeIndex) {
        super();
        this.bar = bar;
        this.modeIndex = modeIndex;
    }

    public void actionPerformed(ActionEvent event) {
        if (modeIndex < 0) bar.toggleMute();
        else ControlPanel9.select(bar, modeIndex);
    }
}

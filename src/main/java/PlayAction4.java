/*
 * Action that asks ChartPanel9 for the forward scroll command and passes it to the bar's
 * dispatchStart. While the button is held, PlayMouseListener keeps the bar's timer running.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Scroll-forward button of the analysis chart's bar (also fired by its repeat timer). */
class PlayAction4 extends AbstractAction {
    PlayAction4(ControlPanel7 owner) {
        this.owner = owner;
    }

    final ControlPanel7 owner;

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.dispatchStart(ChartPanel9.scrollCommand(true));
    }
}
